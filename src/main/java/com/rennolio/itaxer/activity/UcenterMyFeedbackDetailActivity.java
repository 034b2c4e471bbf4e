/*
 * Shows one private message and its reply. onCreate reads the token and keeps the opinion id and
 * category name from the intent. It then shows a loading dialog and posts the id to the detail
 * endpoint. The reply goes to listener objects given this activity, and showFeedback renders the
 * screen from the feedback field.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的私信
 * 
 */
public class UcenterMyFeedbackDetailActivity extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private TextView categoryView;
	private TextView contentView;
	private TextView replyView;
	ProgressDialog progressDialog;
	private PrefsHelper prefs;
	private EtaxApplication app;
	private String accessToken;

	private String opinionId;
	private String categoryName;
	/**
	 * Read by showFeedback but not assigned in this class, so it must be set before that call.
	 */
	FeedbackBean feedback;
	Handler handler = new UcenterMyFeedbackDetailHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		categoryView = (TextView) findViewById(R.id.tv_sendfeedback_category);
		contentView = (TextView) findViewById(R.id.tv_sendfeedback_content);
		replyView = (TextView) findViewById(R.id.tv_trans_result);
		titleView.setText("我的私信");
		backButton.setOnClickListener(this);
	}

	/**
	 * Uses app and accessToken, so it must run after onCreate has set them.
	 */
	private void loadDetail() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("access_token", accessToken);
		map.put("opinion_id", opinionId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/opinion_detail"), createSuccessListener(),
				createErrorListener(), map));

	}

	private Response.Listener<JSONObject> createSuccessListener() {
		return new UcenterMyFeedbackDetailSuccessListener(this);

	}

	private Response.ErrorListener createErrorListener() {
		return new UcenterMyFeedbackDetailErrorListener(this);
	}

	final void showFeedback() {
		// The category label comes from the intent, not from the server reply; "建议" shows as
		// "#建议#".
		categoryView.setText("#" + categoryName + "#");
		contentView.setText(feedback.getContent());
		// A null or empty reply shows the "暂无回复" placeholder instead of a blank field.
		if (TextUtils.isEmpty(feedback.getReply())) {
			replyView.setText("暂无回复");
		} else {
			replyView.setText(feedback.getReply());
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_detail);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		// Must follow setContentView, since initViews looks up views in that layout.
		initViews();
		Intent intent = getIntent();
		opinionId = intent.getStringExtra("opinion_id");
		categoryName = intent.getStringExtra("category_name");
		// The dialog opens before the request and is not dismissed in this class.
		progressDialog = DialogUtils.showLoadingDialog(this);
		loadDetail();
	}

}
