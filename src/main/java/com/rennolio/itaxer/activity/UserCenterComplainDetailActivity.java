/*
 * Shows one complaint. The ComplainBean passed under "bean" fills the header and supplies the id
 * for a detail request sent to /v2/Tax/complaint_report_detail with the user's access token. A
 * loading dialog is shown before the request, and DetailResponseListener or DetailErrorListener
 * handles the reply. The content and object texts start collapsed to four ellipsized lines, and
 * tapping their expand layouts switches each one between collapsed and expanded on its own.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.ComplainBean;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投诉举报-详情页面
 */
public class UserCenterComplainDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;

	private EtaxApplication app;
	private String userToken;
	private String userServerId;
	private PrefsHelper prefs;

	ProgressDialog progressDialog;

	TextView contentText;
	TextView objectText;
	private TextView headerText;
	TextView informantText;
	TextView statusText;
	TextView timeText;
	private ImageView imageView;

	String title;
	/**
	 * Text that onClick re-applies whenever the content section is collapsed or expanded.
	 */
	String content;
	private int pageSize = 20;

	private int pageNumber = 1;

	boolean hasMore = true;

	private List<FeedbackBean> feedbacks = new ArrayList<FeedbackBean>();

	/**
	 * Expanded-state flags, each flipped by its own expand layout in onClick.
	 */
	private boolean contentExpanded = false;
	private boolean objectExpanded = false;
	/**
	 * Text that onClick re-applies for the object section; it starts as an empty string.
	 */
	String objectValue = "";

	RelativeLayout contentExpandLayout;
	RelativeLayout objectExpandLayout;
	private ComplainBean complain;

	/**
	 * Handler bound to this activity through ComplainDetailHandler.
	 */
	Handler handler = new ComplainDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_complain_detail);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(this.getApplicationContext());
		userToken = prefs.getString("userToken");
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		initViews();
		// The dialog is kept in a field so that code running after the request can still reach it.
		progressDialog = DialogUtils.showLoadingDialog(this);
		requestDetail();
	}

	/**
	 * 初始化各种UI组件
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		titleView = (TextView) findViewById(R.id.tvTitle);
		informantText = (TextView) findViewById(R.id.informant);
		timeText = (TextView) findViewById(R.id.time);
		statusText = (TextView) findViewById(R.id.status);
		contentText = (TextView) findViewById(R.id.content_detail);
		objectText = (TextView) findViewById(R.id.object_detail);
		headerText = (TextView) findViewById(R.id.complain_header);
		// The launching intent must carry a ComplainBean under "bean": both this method and
		// requestDetail use it without a null check.
		complain = (ComplainBean) getIntent().getSerializableExtra("bean");
		headerText.setText(complain.getBe_informant() + "   " + complain.getReport_object());
		contentText.setMaxLines(4);
		objectText.setMaxLines(4);
		contentText.setEllipsize(TextUtils.TruncateAt.END);
		objectText.setEllipsize(TextUtils.TruncateAt.END);

		imageView = (ImageView) findViewById(R.id.attach_image);
		contentExpandLayout = (RelativeLayout) findViewById(R.id.content_expand_layout);
		objectExpandLayout = (RelativeLayout) findViewById(R.id.object_expand_layout);

		titleView.setText("投诉举报");
		backButton.setOnClickListener(this);
		contentExpandLayout.setOnClickListener(this);
		objectExpandLayout.setOnClickListener(this);
	}

	private void requestDetail(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		// The detail is fetched by the bean's complaint_report_id together with the access token.
		params.put("complaint_report_id", complain.getComplaint_report_id());
		String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/complaint_report_detail");
		RequestSender.send(RequestBuilder.build(url, createResponseListener(), createErrorListener(), params));
	}
	
	private Listener<JSONObject> createResponseListener() {
		return new DetailResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new DetailErrorListener(this);
	}

	final void onLoadComplete() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLeft) {
			finish();
		}
		else if (v.getId() == R.id.content_expand_layout) {
			// Collapsing restores the four-line limit with an end ellipsis. The text is set again
			// so the new limits apply to the current value.
			if (contentExpanded) {
				contentText.setMaxLines(4);
				contentText.setEllipsize(TextUtils.TruncateAt.END);
				contentText.setText(this.content);
				this.contentExpanded = false;
			}
			else {
				// Expanding lifts the limit to 100 lines with no ellipsis, so text of up to 100
				// lines shows in full; anything longer is still cut.
				contentText.setMaxLines(100);
				contentText.setEllipsize(null);
				contentText.setText(this.content);
				this.contentExpanded = true;
			}
		}
		else if (v.getId() == R.id.object_expand_layout) {
			if (objectExpanded) {
				objectText.setMaxLines(4);
				objectText.setEllipsize(TextUtils.TruncateAt.END);
				objectText.setText(this.objectValue);
				this.objectExpanded = false;
			}
			else {
				objectText.setMaxLines(100);
				objectText.setEllipsize(null);
				objectText.setText(this.objectValue);
				this.objectExpanded = true;
			}
		}
	}

}
