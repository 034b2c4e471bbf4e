/*
 * Shows the declaration form as a web page for the taxpayer and period given in the launching
 * intent. initWebView builds the form URL from the application domain plus the query parameters,
 * loads it, attaches the web clients and a JavaScript bridge, and sets caching to use a private
 * "echat" directory. The hardware back key asks whether to discard the declaration, while the
 * title-bar back finishes directly for tag "1" and otherwise walks back through web history.
 * onDestroy deletes the web databases and both cache directories.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.ui.MyWebView;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("JavascriptInterface")
public class DeclarationBrowserActivity extends BaseActivity{
	
	private PrefsHelper prefs;
	private String userToken, userServerId, cityId;
	private EtaxApplication app;
	WebSettings webSettings;
	ProgressDialog loadingDialog;
	MyWebView webView;
	private String tag;
	private Handler handler = new Handler();
	
	private void initWebView(){
		Intent intent = getIntent();
		String identifier = intent.getStringExtra("identifier");
		String sbqs = intent.getStringExtra("sbqs");
		String sbqz = intent.getStringExtra("sbqz");
		// The tag extra is used both as the is_add parameter and as the field back() tests.
		String isAdd = tag = intent.getStringExtra("tag");
		
		// The dialog is handed to BrowserChromeClient.
		loadingDialog = DialogUtils.showLoadingDialog(DeclarationBrowserActivity.this);
		
		webView = (MyWebView) findViewById(R.id.web_view);
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("taxpayer_code", identifier);
		params.put("declare_sbqq", sbqs);
		params.put("declare_sbqz", sbqz);
		params.put("is_add", isAdd);
		String contentUrl = UrlBuilder.build(app.getDomain(), "/v2/Tax/declare_init_form");
		String url = RequestBuilder.appendParams(contentUrl, params);
		webView.loadUrl(url);
		//加载需要显示的网页
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(loadingDialog));
		// The page's JavaScript can call PhoneJsInterface under the name "phone".
		webView.addJavascriptInterface(new PhoneJsInterface(this), "phone");
		
		webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true); 
		// The same "echat" path is used for the database and app cache here and is deleted in
		// clearWebCache.
		String appCacheDir = getFilesDir().getAbsolutePath() + "/echat";
		webSettings.setDatabasePath(appCacheDir);
		webSettings.setAppCachePath(appCacheDir);
		webSettings.setAppCacheEnabled(true);
	}
	
	public void clearWebCache() {
		// Database deletion failures are caught and printed so the directory cleanup below still
		// runs.
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/echat");
		Log.e("SuperBrowserActivity", "appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
		Log.e("SuperBrowserActivity", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		if (webviewCacheDir.exists()) {
			deleteFileRecursive(webviewCacheDir);
		}
		if (appCacheDir.exists()) {
			deleteFileRecursive(appCacheDir);
		}

	}

	/**
	 * 递归删除 文件/文件夹
	 * 
	 * @param fileOrDirectory
	 */
	public void deleteFileRecursive(File fileOrDirectory) {
		// Directories are emptied depth-first, then deleted themselves; a path that does not exist
		// is only logged.
		Log.i("SuperBrowserActivity", "delete file path=" + fileOrDirectory.getAbsolutePath());
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File files[] = fileOrDirectory.listFiles();
				for (int i = 0; i < files.length; i++)
					deleteFileRecursive(files[i]);
			}
			fileOrDirectory.delete();
		} else {
			Log.e("SuperBrowserActivity", "delete file no exists " + fileOrDirectory.getAbsolutePath());
		}
	}

	protected void showDiscardDialog(){
		// Confirm and cancel each go to their own listener class.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否放弃本次申报?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DiscardConfirmListener(this));
		builder.setNegativeButton("取消", new DiscardCancelListener(this));
		builder.create().show();
	}
	
	@Override
	public void back(View v){
		// With tag "1" the screen closes at once. Otherwise each tap goes one web page back until
		// there is no history left, then closes.
		if("1".equals(tag)){
			finish();
		}else{
			if(webView.canGoBack()){
				webView.goBack(); // goBack()表示返回WebView的上一页面
			}else{
				finish();
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declaration_form);
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		cityId = prefs.getString("city_id");
		
		app = (EtaxApplication) getApplication();
		initWebView();
	}

	
	@Override
	protected void onDestroy() {
		clearWebCache();
		System.out.println("close========================================");
		super.onDestroy();
	}


	
	@Override
	protected void onResume() {

		super.onResume();
	}


	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is taken here to show the discard dialog and is not passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDiscardDialog();
			return false;
		}
		
		// Menu and home key events return false without going to super.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
