/*
 * Hosts one web view whose start page is picked by the "tag" intent extra ("1" to "5"), with
 * JavaScript on and a bridge object exposed to pages under the name "android". onCreate sets the
 * layout, reads the stored user token, server id and city id and the tag, then calls initWebView,
 * which looks up the views and loads the page. The tag also steers navigation: for "1" the header
 * back button closes at once and the right-hand action opens TaxChoiceActivity, while other tags
 * step back through web history first. Web storage lives under an "echat" folder in the app's
 * files directory, and clearWebCache wipes it with two webview databases on destroy and on each
 * handled back key.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.MyWebView;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;

@SuppressLint("JavascriptInterface")
public class SuperBrowserActivity extends BaseActivity {
	private EtaxApplication app;
	private Handler handler = new Handler();

	MyWebView webView;
	ProgressDialog loadingDialog;
	TextView titleView;
	ImageView helpIcon;
	TextView navText;
	/**
	 * Intent extra compared with equals in initWebView, back, chatWithTax and onKeyDown, so it
	 * must be read before initWebView runs.
	 */
	String tag;
	private WebSettings webSettings;

	private PrefsHelper prefs;

	private String userServerId;

	private String userToken;

	private String cityId;

	/**
	 * 初始化WEB控件
	 */
	private void initWebView() {

		loadingDialog = DialogUtils.showLoadingDialog(this);
		webView = (MyWebView) findViewById(R.id.superWebView1);
		titleView = (TextView) findViewById(R.id.headerTitleTextView);
		navText = (TextView) findViewById(R.id.superBrowserRightTextView);

		helpIcon = (ImageView) findViewById(R.id.superBrowserRightIconImageView);

		// 根据tag加载相应的网页
		if (this.tag.equals("1")) {// 第1个功能：在线客服
			// Only tag "1" shows the right-hand help icon; other tags leave it as the layout set
			// it.
			this.helpIcon.setVisibility(View.VISIBLE);
			 String url = "http://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYSNUM&source=2";
			 webView.loadUrl(url);
		}else if(this.tag.equals("2")) {// 第2个功能：社区
			 webView.loadUrl("http://192.168.1.123/consult/content/community.html");
		}else if(this.tag.equals("3")) {// 第3个功能：我的问题
			 webView.loadUrl("http://192.168.1.123/consult/content/my_question.html");
		}else if(this.tag.equals("4")) {// 第4个功能：我的关注
			webView.loadUrl("http://192.168.1.123/consult/content/concern.html");
		}else if(tag.equals("5")){// 第5个功能：    收藏
			webView.loadUrl("http://192.168.1.123/consult/content/collect.html");
		}

		// An unrecognised tag reaches this point with no page loaded, yet still gets the clients,
		// bridge and settings below.
		webView.setWebViewClient(new SuperBrowserWebViewClient(SuperBrowserActivity.this));
		webView.setWebChromeClient(new SuperBrowserChromeClient(SuperBrowserActivity.this));

		// 设置接口，用于javascript调用
		webView.addJavascriptInterface(new SuperBrowserJsBridge(this), "android");

		// Kept in a field so onKeyDown can reapply some of these settings after it clears the
		// cache.
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Together with clearWebCache this keeps pages from being served from earlier sessions.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 强制不使用缓存加载页面
		webSettings.setDomStorageEnabled(true);// 开启 DOM storage API
		webSettings.setDatabaseEnabled(true);// 开启 database storage API

		// clearWebCache rebuilds this same "/echat" path, so the two must change together.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/echat";
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);//设置 Application Caches 缓存目录
		webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
	}

	/**
	 * 清除缓存数据
	 */
	public void clearWebCache(){
		// A failing database delete is only printed, so the directory removal below still runs.
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File appCacheDir = new File(getFilesDir().getAbsolutePath()+ "/echat");
		Log.i("SuperBrowserActivity", "appCacheDir path="+appCacheDir.getAbsolutePath());

		// A second "echat" folder under the cache directory, separate from the one given to the
		// web settings above.
		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/echat");
		Log.i("SuperBrowserActivity", "webviewCacheDir path="+webviewCacheDir.getAbsolutePath());

		//删除webview 缓存目录
		if(webviewCacheDir.exists()){
			// The exists checks keep deleteFile from logging an error for a folder that was never
			// created.
			deleteFile(webviewCacheDir);
		}
		//删除webview 缓存 缓存目录
		if(appCacheDir.exists()){
			deleteFile(appCacheDir);
		}
	}


	/**
	 * 递归删除 文件/文件夹
	 *
	 * @param file
	 */
	public void deleteFile(File file) {

		Log.i("SuperBrowserActivity", "delete file path="+file.getAbsolutePath());

		// Depth first: children go before their parent because File.delete cannot remove a
		// non-empty directory; for echat/a/b.txt the order is b.txt, then a, then echat.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			// For a plain file this repeats the delete above and simply returns false; for a
			// directory it runs once the children are gone.
			file.delete();
		} else {
			Log.e("SuperBrowserActivity", "delete file no exists "+file.getAbsolutePath());
		}
	}

	/** 返回按钮事件 */
	@Override
	public void back(View view) {
		// 根据标志来进行相应页面的跳转
		if(this.tag.equals("1")) {
			// Tag "1" closes without walking back through the page's history; other tags go back
			// one page and close only when history is empty.
			this.finish();
		}else {
			// 如果WEB页面可以返回，就返回前一个页面
			if (webView.canGoBack()) {
				webView.goBack();
			} else {// 否则结束页面
				SuperBrowserActivity.this.finish();
			}
		}
	}

	/** 拨打电话12366热线 */
	public void callHotline(View view) {
		// ACTION_CALL dials at once instead of opening the dialer, which Android allows only with
		// the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:12366"));
		startActivity(intent);
	}

	/** 与税务务官对话 */
	public void chatWithTax(View view) {
		// Tag "1" opens TaxChoiceActivity, tag "3" calls the page's invite() function, and any
		// other tag does nothing.
		if(this.tag.equals("1")){// 跳到税务官对话页面
			Intent nxtIntent = new Intent(SuperBrowserActivity.this, TaxChoiceActivity.class);
			startActivity(nxtIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(this.tag.equals("2")) {// 第2个功能：社区

		}else if(this.tag.equals("3")) {// 第3个功能：我的问题
			// Needs the JavaScript setting enabled in initWebView.
			webView.loadUrl("javascript:invite()");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_super_browser);
		this.prefs = PrefsHelper.getInstance(getApplicationContext());

		this.userToken = this.prefs.getString("userToken");
		this.userServerId = this.prefs.getString("userServerId");
		this.cityId = this.prefs.getString("city_id");

		this.app = (EtaxApplication) getApplication();

		// 得到tag并判断来显示相应的界面及进行功能跳转
		this.tag = getIntent().getStringExtra("tag");

		// Must come last: it looks up views from the layout set above and branches on the tag read
		// just before.
		initWebView();
	}

	@Override
	protected void onDestroy() {
		// Wipes the web databases and "echat" folders before the activity is torn down.
		clearWebCache();// 删除缓存和数据库
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 监听按键，系统自带的返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果WEB页面可以返回，并且监听返回键的话就返回前一个页面
		if (webView.canGoBack()&&keyCode == KeyEvent.KEYCODE_BACK) {
			// 根据标志来进行相应页面的跳转
				if(tag.equals("1")){
					// Reached only for the Back key with web history: tag "1" closes with the
					// animation, other tags go back one page.
					finishWithAnimation();
				}else {
					webView.goBack();
				}
			//删除缓存和数据库
			clearWebCache();

			//重新添加设置
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			return false;
		} 
		// Any other key, or Back with no web history, gets default handling.
		return super.onKeyDown(keyCode, event);
	}

}
