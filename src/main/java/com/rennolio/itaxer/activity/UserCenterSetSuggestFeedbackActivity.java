/*
 * Feedback screen. On creation it reads the token and user id, then loadFeedback sends a Volley
 * request for this user's earlier feedback. The reply is handled by
 * SuggestFeedbackResponseListener or SuggestFeedbackErrorListener. commitBtn rejects empty text,
 * sets submitState to 1, and starts FeedbackSubmitThread behind a spinner the user cannot dismiss.
 * The list view, adapter and feedbackList are package-private fields, reachable by those classes
 * in the same package.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 * 
 */
public class UserCenterSetSuggestFeedbackActivity extends BaseActivity {
	private TextView titleView;
	private EtaxApplication application;
	private com.rennolio.itaxer.util.PrefsHelper prefs;
	private String versionName;

	EditText contentEdit;
	ProgressDialog progressDialog;
	/**
	 * Starts at 0, and commitBtn sets it to 1; nothing in this class sets it back.
	 */
	int submitState = 0;
	String userToken;
	String userServerId;
	
	MyListView listView;
	com.rennolio.itaxer.adapter.FeedbackAdapter2 adapter;
	
	List<FeedbackBean> feedbackList = new ArrayList<FeedbackBean>();
	private List<FeedbackBean> pendingFeedbackList = new ArrayList<FeedbackBean>();
	
	public void initView() {
		application = (EtaxApplication) getApplication();
		prefs = com.rennolio.itaxer.util.PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(getString(R.string.user_center_suggest_feedback));

		listView = (MyListView) findViewById(R.id.feedback_list);

		contentEdit = (EditText) findViewById(R.id.feedback);
		
		loadFeedback();
	}
	
	/**
	 * 加载提交的反馈问题
	 */
	final void loadFeedback() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The loading dialog is stored in progressDialog, the same field that commitBtn later
			// overwrites with its own submit dialog.
			progressDialog = DialogUtils.showLoadingDialog(UserCenterSetSuggestFeedbackActivity.this, "正在加载");
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userServerId);
			// The province is a fixed value; it is not read from preferences.
			params.put("province", "山西省");
			
			String url = "http://www.feedback.example/etax_admin/?app=api&mod=Tax&act=get_feed_back";

			// Each load builds a fresh listener pair through the factory methods below and hands
			// the request to RequestSender.
			Request<JSONObject> request = RequestBuilder.build(url, successListener(), errorListener(), params);
			RequestSender.send(request);
		} else {
			ToastUtil.show(UserCenterSetSuggestFeedbackActivity.this, "请检查网络", R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
	
	final Response.Listener<JSONObject> successListener() {
		return new SuggestFeedbackResponseListener(this);
	}
	
	final Response.ErrorListener errorListener() {
		return new SuggestFeedbackErrorListener(this);
	}

	/**
	 * Looks up the installed package's versionName on every call and keeps it in the field. If the
	 * lookup throws, the last stored value is returned, which is null before any lookup has
	 * succeeded.
	 */
	public String getVersionName() {
		try {
			versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}

		return versionName;
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	/**
	 * 提交内容
	 */
	public void commitBtn(View v) {
		// TextUtils.isEmpty only checks length. Text made only of spaces, such as "   ", passes
		// and is submitted.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			ToastUtil.show(UserCenterSetSuggestFeedbackActivity.this, "请填写内容之后再提交", R.drawable.error, Toast.LENGTH_SHORT);
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				// The state is set before the dialog is shown and the thread starts, so the thread
				// already sees 1.
				submitState = 1;
				progressDialog=new ProgressDialog(UserCenterSetSuggestFeedbackActivity.this);
				progressDialog.setMessage("正在提交...");
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				new Thread(new FeedbackSubmitThread(UserCenterSetSuggestFeedbackActivity.this)).start();
			} else {
				ToastUtil.show(UserCenterSetSuggestFeedbackActivity.this, "请检查网络", R.drawable.error, Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_set_suggest_feedback);

		initView();
	}

}
