/*
 * Shows a server-rendered detail page for one tax declaration in a WebView, and adds chat, print
 * and cache cleanup around it. onCreate reads the stored user id, city and token, then initWebView
 * builds the request URL from the "bean" extra's taxer number and taxable period, loads it, and
 * sets up JavaScript, a "phone" bridge, DOM storage and a database/app cache under files/echat. A
 * successful activity result replaces progressDialog with a new spinner and starts
 * ScanResultUploadThread. The listener factories pass on whichever progressDialog is current when
 * they are called. onDestroy wipes the WebView databases and cache directories through clearCache
 * and the recursive deleteFile.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lint's JavascriptInterface warning is suppressed for the whole class because initWebView exposes
 * a PhoneJsInterface object to page scripts under the name "phone".
 */
@SuppressLint("JavascriptInterface")
public class DeclarationDetailBrowserActivity extends BaseActivity {
	private Handler handler = new Handler();
	private ImageView closeButton;
	private ImageView confirmButton;
	protected PopupWindow popupWindow;
	/**
	 * First set by DialogUtils.showLoadingDialog in initWebView and handed to BrowserChromeClient,
	 * then replaced by a new instance in onActivityResult. createResponseListener and
	 * createErrorListener read whichever instance is current.
	 */
	ProgressDialog progressDialog;
	String scanResult;
	DeclareQueryBean declareBean;
	private PrefsHelper prefs;
	private String userServerId;
	private String cityId;
	/**
	 * Copied from the intent's "tag" extra. chatWithTax calls equals on it, so a launch without
	 * that extra makes the chat button throw.
	 */
	private String chatState;
	EtaxApplication app;
	WebView webView;
	String userId;
	String userToken;
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userServerId = prefs.getString("userServerId");
		cityId = prefs.getString("city_id");
		// Reads the same "userServerId" key as userServerId above, so the two fields always start
		// with equal values.
		userId = prefs.getString("userServerId");
		userToken = prefs.getString("userToken");
		app = (EtaxApplication) getApplication();
		initWebView();
	}

	private void initWebView() {
		Intent intent = getIntent();
		// The bean is dereferenced straight away when the query parameters are built, so this
		// activity must be started with a "bean" extra.
		declareBean = (DeclareQueryBean) intent.getSerializableExtra("bean");
		chatState = intent.getStringExtra("tag");
		progressDialog = DialogUtils.showLoadingDialog(this);
		webView = (WebView) this.findViewById(R.id.webView);
		// The query carries the taxer number and the taxable period start and end under the keys
		// nsrsbh, sbqq and sbqz, and RequestBuilder appends them to the domain-based URL.
		Map<String, String> params = new HashMap<String, String>();
		params.put("nsrsbh", declareBean.getTaxernumber());
		params.put("sbqq", declareBean.getTaxable_date_begin());
		params.put("sbqz", declareBean.getTaxable_date_end());
		String url = UrlBuilder.build(app.getDomain(),"/v2/Tax/declare_scan_detail");
		url = RequestBuilder.appendParams(url, params);
		webView.loadUrl(url);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(progressDialog));
		webView.addJavascriptInterface(new PhoneJsInterface(this), "phone");
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// 设置缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The same directory serves as the database path and the app cache path, and clearCache
		// deletes this exact path, so the two places must be changed together.
		String dir = getFilesDir().getAbsolutePath() + "/echat";
		webSettings.setDatabasePath(dir);
		webSettings.setAppCachePath(dir);// 设置 Application Caches 缓存目录
		webSettings.setAppCacheEnabled(true);
	}
	/**
	 * Builds the error listener around the progressDialog current at call time, which is the
	 * loading dialog until onActivityResult replaces it.
	 */
	final Response.ErrorListener createErrorListener() {
		return new DetailsErrorListener(this, progressDialog);
	}
	/**
	 * Runs from onDestroy. It drops the two WebView database files, then recursively deletes
	 * files/echat and cache/webviewCache when they exist. A failure while deleting the databases
	 * is only printed and does not stop the directory cleanup.
	 */
	public void clearCache() {
		// 清除数据库缓存
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// WebView 缓存文件
		File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/echat");
		Log.e("SuperBrowserActivity", "appCacheDir path=" + appCacheDir.getAbsolutePath());
		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
				+ "/webviewCache");
		Log.e("SuperBrowserActivity", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		// 删除webview 缓存目录
		if (webviewCacheDir.exists()) {
			deleteFile(webviewCacheDir);
		}
		// 删除webview 缓存 缓存目录
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		}
	}
	/**
	 * 设置页面的透明度
	 * 
	 * @param bgAlpha
	 *            1表示不透明
	 */
	public void setWindowAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	/** * 递归删除 文件/文件夹 * * @param file */
	public void deleteFile(File file) {
		Log.i("SuperBrowserActivity", "delete file path=" + file.getAbsolutePath());
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				// Children go first, depth-first, because File.delete only removes an empty
				// directory. The delete after this branch can then remove the emptied folder.
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e("SuperBrowserActivity", "delete file no exists " + file.getAbsolutePath());
		}
	}

	@Override
	public void back(View v) {
		finish();
	}
	/**
	 * Builds a full-width, focusable print popup with a transparent background. Close and confirm
	 * get their own listeners; the confirm listener gets this activity.
	 */
	public void showPrintPopup() {
		View view = View.inflate(this, R.layout.print_popup_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		closeButton = (ImageView) view.findViewById(R.id.print_popup_close_img);
		confirmButton = (ImageView) view
				.findViewById(R.id.print_popup_confirm_img);
		closeButton.setOnClickListener(new PrintPopupCloseListener(popupWindow));
		confirmButton.setOnClickListener(new PrintPopupConfirmListener(this));
		popupWindow.update();
		// The popup is shown centred, then the host window is dimmed to half alpha. The dismiss
		// listener that receives this activity is registered after the popup is already showing.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		setWindowAlpha(0.5f);
		popupWindow.setOnDismissListener(new PrintPopupDismissListener(this));
	}
	/**
	 * Like createErrorListener, it captures progressDialog at call time, so call it after the
	 * dialog it should control exists.
	 */
	public Response.Listener<JSONObject> createResponseListener() {
		return new DetailsResponseListener(this, progressDialog);
	}
	public void chatWithTax(View v) {
		// chatState is the launching tag: "1" opens the tax choice, "2" does nothing, "3" calls
		// the page's invite() function.
		if (chatState.equals("1")) {
			startActivity(new Intent(this, TaxChoiceActivity.class));
			overridePendingTransition(R.anim.tax_choice_in, R.anim.tax_choice_out);
		}else if(chatState.equals("2")){
		}else if(chatState.equals("3")){
			// A javascript: URL runs invite() in the currently loaded page. This relies on
			// JavaScript having been enabled in initWebView.
			String javacript = "javascript:invite()";
			webView.loadUrl(javacript);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// popupWindow exists only if showPrintPopup has run in this instance.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// 处理扫描结果
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			scanResult = bundle.getString("result");
			// A new non-cancelable spinner replaces the field, so listeners created after this
			// point work with this dialog rather than the loading one.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍后...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			new ScanResultUploadThread(this).start();
		}
	}
	@Override
	protected void onResume() {

		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// The WebView caches and databases are wiped before the superclass teardown, so nothing
		// written under files/echat outlives the activity.
		clearCache();
		super.onDestroy();
	}
	/**
	 * Layout click handler that opens the print popup.
	 */
	public void print(View v){
		showPrintPopup();
	}
}
