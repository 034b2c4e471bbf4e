/*
 * Opens a tips screen for one article. loadData takes the article id from either a helper bean or
 * a collect bean in the intent and reads the login token. If the network is up, it shows a
 * non-cancelable spinner and runs TipsLoadTask with this activity on a new thread. The listener
 * factories return objects bound to this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CollectBean;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class TipsActivity extends BaseActivity {

	private TextView titleView;
	MyListView listView;
	ProgressDialog progressDialog;
	EtaxApplication app;
	String accessToken;
	private PrefsHelper prefs;
	List<HelperBean> helpers;
	String articleId;
	private HelperBean helperBean = null;
	private CollectBean collectBean = null;

	final Response.Listener<JSONObject> createSuccessListener() {
		return new TipsSuccessListener(this);

	}

	final Response.ErrorListener createErrorListener() {
		return new TipsErrorListener(this);
	}

	public void loadData() {
		app = (EtaxApplication) getApplication();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.tishi));
		Intent intent = getIntent();
		helperBean = (HelperBean) intent.getSerializableExtra("helperBean");
		collectBean=(CollectBean)intent.getSerializableExtra("collectBean");
		// The helper bean wins when both extras are present; otherwise the article id comes from
		// the collect bean.
		if(helperBean!=null){
			articleId = helperBean.getArticle_id();
		}else{
			articleId = collectBean.getArticle_id();
		}
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载...");
			// Not cancelable, so the spinner stays until other code dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// Loading runs off the main thread; this method returns as soon as the thread starts.
			new Thread(new TipsLoadTask(this)).start();
		} else {
			// With no network nothing is loaded and only a toast is shown.
			ToastUtil.show(this, "请检查网络", R.drawable.kind, 0);
		}

	}

	@Override
	public void back(View view) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		loadData();
	}

}
