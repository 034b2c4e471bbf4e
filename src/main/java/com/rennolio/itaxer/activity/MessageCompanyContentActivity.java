/*
 * Shows the detail of one company notice. onCreate sets the layout and calls init, which reads the
 * notice id, taxpayer id and fromReceiver flag from the launching intent and the user token and
 * server id from preferences. When the network is up, init shows a spinner and starts a
 * ContentLoadRunnable on a new thread, then sets up the web view with JavaScript, a page client, a
 * chrome client and an image-click bridge. createSuccessListener and createErrorListener supply
 * the request callbacks, and back decides whether MainActivity is opened before this screen
 * closes.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.MyWebView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class MessageCompanyContentActivity extends BaseActivity {

	ProgressDialog progressDialog;

	private TextView titleView;

	TextView noticeTitle;

	TextView noticeTime;

	MyWebView webView;

	EtaxApplication app;

	private PrefsHelper prefs;

	String userToken;

	String userServerId;

	String notifyId;

	String taxpayerId;

	private WebSettings webSettings;
	
	private boolean fromReceiver;
	
	@Override
	public void back(View v) {
		// When the screen was launched with fromReceiver true, MainActivity is started before this
		// one finishes, so leaving the notice opens the main screen.
		if(fromReceiver){
			startActivity(new Intent(this, MainActivity.class));
		}
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_message_company_content);
		init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only swaps the stored intent so later getIntent calls see the new extras; init is not
		// run again, so the notice already loaded stays on screen.
		setIntent(intent);
	}

	public void init() {
		app = (EtaxApplication) getApplication();

		titleView = (TextView) this.findViewById(R.id.head_title);
		titleView.setText(getString(R.string.notice_detail));

		noticeTitle = (TextView) findViewById(R.id.textview_notice_title);
		noticeTime = (TextView) findViewById(R.id.textview_notice_time);
		// The launching intent must carry extras, because getExtras returns null without them and
		// the next line would then throw.
		Bundle extras = getIntent().getExtras();
		fromReceiver = extras.getBoolean("fromReceiver");
		notifyId = extras.getString("notify_id");
		 taxpayerId = extras.getString("taxpayer_id");
		// A missing or empty taxpayer_id becomes "0".
		if(TextUtils.isEmpty(taxpayerId)){
			taxpayerId = "0";
		}
		// Replaces the notice_detail title set above, so company_notice is the title that shows.
		titleView.setText(getResources()
				.getString(R.string.company_notice));
		
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		// Offline, only a toast appears and no load thread starts, but the web view below is still
		// set up.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载...");
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			new Thread(new ContentLoadRunnable(this)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.success, Toast.LENGTH_SHORT);
		}

		webView = (MyWebView) this.findViewById(R.id.web_content);

		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setBackgroundColor(0);
		webView.setWebViewClient(new ContentWebViewClient(this));
		// Script in the loaded page reaches the bridge object under the name webViewImageListener.
		webView.addJavascriptInterface(new ImageClickBridge(this),
				"webViewImageListener");
		webView.setWebChromeClient(new ContentWebChromeClient(this));

	}

	final Listener<JSONObject> createSuccessListener() {
		return new ContentSuccessListener(this);
	}

	final ErrorListener createErrorListener() {
		return new ContentErrorListener(this);
	}
}
