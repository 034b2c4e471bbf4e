/*
 * Shows one article, passed in as a serialized HelperBean, in a JavaScript-enabled WebView with a
 * drop-down menu for sharing and tips. The back key walks back through the WebView history.
 * onCreate starts ShareSDK and then calls initData. initData reads the bean and the stored token,
 * starts two background tasks when online and logged in, and wires the WebView to its clients and
 * to a JS bridge named "imagelistner". Next, saveShareImage writes the PNG path that share2 later
 * hands to ShareHelper. The popupWindow field holds the open menu between register, share, tips
 * and finish.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.share.OneKeyShareCallback;
import com.rennolio.itaxer.share.ShareCallback;
import com.rennolio.itaxer.share.ShareHelper;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.RotateUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 文章展示的WebView
 * @ClassName SaasAeticleWebViewActivity
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class SaasAeticleWebViewActivity extends BaseActivity {

	private String articleContent;
	private EtaxApplication app;
	private PopupWindow popupWindow = null;// 菜单
	private HelperBean helperBean = null;
	public ShareHelper shareHelper = null;
	private PrefsHelper prefs;
	// Stays null until saveShareImage runs in onCreate, and is also null if writing the file
	// failed partway.
	private String shareImagePath = null; 		// 分享图片路径

	public String articleUrl;   // 文章路径
	public String articleTitle; // 文章标题
	// Set in initData to whichever instance was initialised last; nothing in this class clears it.
	public static SaasAeticleWebViewActivity currentInstance = null;

	private TextView titleView;
	WebView webView;
	ImageView backIcon;
	ImageView shareIcon;
	TextView tipsLabel;
	TextView subtitleView;
	ImageView menuButton;
	RelativeLayout bottomBar;
	String articleId;
	String taxName = "";

	ProgressDialog progressDialog;
	String userToken;
	boolean jsInjected = false;			// 是否注入了JS图像消息捕获
	String userServerId;

	int pendingCount = 0;


	// Built when the activity object is constructed and given a reference to it.
	Handler handler = new WebViewHandler(this);

	/**
	 * 初始化分享模块
	 * @param isSilentShare 分享时是否使用一键分享
	 */
	private void share2(boolean isSilentShare, String weixinShareUrl) {
		// A fresh ShareHelper is built on every call from the current title, URL and image path,
		// so a later change to these fields affects the next share only.
		shareHelper = new ShareHelper();
		shareHelper.setTitle(articleTitle);
		shareHelper.setImagePath(shareImagePath);// 分享图片
		shareHelper.setText(articleTitle + articleUrl);
		shareHelper.setUrl(articleUrl);
		shareHelper.setSilent(isSilentShare);
		shareHelper.setCallback(new OneKeyShareCallback(
				SaasAeticleWebViewActivity.this));
		shareHelper.setShareContentCustomizeCallback(new ShareCallback());
		shareHelper.show(getApplicationContext());

	}

	/**
	 * 注入点击图片JS-关于content的内容
	 * */
	final void injectImageClickJs() {
		// Runs in the page now loaded and sets an onclick on each img element that exists at call
		// time, so images added to the page later get no handler. Each click passes the image's
		// src to the object registered as "imagelistner" in initData, so both names must change
		// together.
		webView.loadUrl(
				"javascript:(function(){"
						+ "var objs = document.getElementsByTagName(\"img\"); "
						+ "for(var i=0;i<objs.length;i++)  {"
						+ "    objs[i].onclick=function()  "
						+ "    {  "
						+ "        window.imagelistner.openImage(this.src);  "
						+ "    }  " + "}" + "})()");
	}


	// These factories return Volley listeners bound to this activity, so response and error
	// handling can reach its fields.
	final Response.Listener<JSONObject> createDataListener() {
		return new ArticleDataListener(this);
	}


	final Response.Listener<JSONObject> createTokenListener() {
		return new UserDataListener(this);
	}

	final Response.ErrorListener createErrorListener() {
		return new WebErrorListener(this);
	}

	// Needs setContentView to have run first because of findViewById. It also needs a "helperBean"
	// extra in the intent, since the bean is dereferenced at once.
	public void initData() {
		currentInstance = this;  // 设置自己为该activity
		app = (EtaxApplication) getApplication();
		helperBean = (HelperBean) getIntent().getSerializableExtra("helperBean");
		articleId = helperBean.getArticle_id();
		articleTitle = helperBean.getArticleTitle();
		taxName = helperBean.getTax_name();
		articleContent = helperBean.getContent();


		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		// When offline, only a toast is shown: no loading dialog, no background tasks, and
		// articleUrl is not taken from the bean.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(this, "请检查网络", R.drawable.icon_toast_warning,
					Toast.LENGTH_SHORT);
		}else {

			articleUrl = helperBean.getUrl();
			progressDialog = DialogUtils.showLoadingDialog(this);

			// 已登录时在后台执行两个请求任务
			if (!TextUtils.isEmpty(userToken)) {
				// Task codes 3 and 4 run on two separate threads with no ordering between them,
				// and only when a non-empty user token is stored.
				new Thread(new TaskRunnable(this, 3)).start();
				new Thread(new TaskRunnable(this, 4)).start();
			}
		}

		titleView = (TextView) findViewById(R.id.textview_title);
		titleView.setText("税客精选");
		menuButton = (ImageView) findViewById(R.id.button_menu);
		menuButton.setBackgroundResource(R.drawable.menu_button_base);
		menuButton.setVisibility(View.VISIBLE);


		//设置WEBViewd Content Start
		webView = (WebView) findViewById(R.id.webview);

		// Replaces the whole default user-agent string with a fixed value.
		webView.getSettings().setUserAgentString("taxreader");
		webView.loadUrl(articleUrl);
		webView.getSettings().setJavaScriptEnabled(true);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setUseWideViewPort(true);
		// Together with the wide viewport and overview mode below, this fits page content to the
		// screen width in one column.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(true);

		webSettings.setLoadWithOverviewMode(true);

		// 根据屏幕密度设置默认缩放
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int densityDpi = metrics.densityDpi;
		Log.d("dev_user", "densityDpi = " + densityDpi);
		// Maps exact density values to a zoom level. 240, DENSITY_XHIGH (320) and DENSITY_TV (213)
		// give FAR, 160 gives MEDIUM and 120 gives CLOSE. Any other value, e.g. 480, falls through
		// to MEDIUM.
		if (densityDpi == 240) { // DENSITY_HIGH
			webSettings.setDefaultZoom(ZoomDensity.FAR);
		} else if (densityDpi == 160) {// DENSITY_MEDIUM
			webSettings.setDefaultZoom(ZoomDensity.MEDIUM);
		} else if (densityDpi == 120) { // DENSITY_LOW
			webSettings.setDefaultZoom(ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom(ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom(ZoomDensity.FAR);
		} else {
			webSettings.setDefaultZoom(ZoomDensity.MEDIUM);
		}

		// The name must match the object name used in the injected script of injectImageClickJs.
		webView.addJavascriptInterface(new ImageJsInterface(this, this), "imagelistner");

		// Both clients get this activity so they can act on its views and fields.
		webView.setWebViewClient(new ArticleWebViewClient(
				this));
		webView.setWebChromeClient(new ArticleWebChromeClient(
				this));
		//设置WEBViewd Content End
	}

	/**
	 * 保存分享图片
	 */
	public void saveShareImage() {
		// Creates the image folder and a fixed-name PNG only if the file is not there yet, so
		// later launches reuse the first file.
		String folder = AppPaths.IMAGE_DIR;
		FileUtil.createDir(folder);
		shareImagePath = folder + "/saas_etax.png";
		File image = new File(shareImagePath);

		if (!image.exists()) {

			try {
				image.createNewFile();

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_qq);
				FileOutputStream fos;

				fos = new FileOutputStream(image);

				// The PNG format is lossless, so the quality argument of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
				// Removes a partly written file, so the exists check lets the next launch try
				// again.
				image.delete();
			}
		}
	}


	@Override
	public void back(View view) {
		// Delegates to the base class's animated finish.
		finishWithAnimation();
	}

	@Override
	public void finish() {
		// Dismisses any open menu before the activity goes away and clears the field, so register
		// builds a new popup next time.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_saas_article_webview);

		// Started before initData and stopped in onDestroy.
		ShareSDK.initSDK(this);

		initData();
		// Runs after initData, so shareImagePath is only set once the WebView setup is done.
		saveShareImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ShareSDK.stopSDK(getApplicationContext());

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the key only on the first BACK press (repeat count 0) while the WebView has
		// history. Every other case, including a held BACK key, goes to the default handling.
		if (!webView.canGoBack() || event.getKeyCode() != KeyEvent.KEYCODE_BACK
				|| event.getRepeatCount() != 0) {
			return super.onKeyDown(keyCode, event);
		}
		webView.goBack();
		return true;
	}



	/**
	 * 显示或关闭菜单
	 **/
	public void register(View view) {

		// Toggles the menu. When no popup is showing, the icon turns from 0 to 45 degrees and a
		// new PopupWindow is inflated. Otherwise the icon turns back and the open popup is
		// dismissed.
		if (popupWindow == null || !popupWindow.isShowing()) {

			RotateAnimation rotateAnimation = RotateUtil
					.createRotateAnimation(0F, 45F);
			menuButton.startAnimation(rotateAnimation);
			rotateAnimation.startNow();

			View view2 = getLayoutInflater().inflate(
					R.layout.popup_menu_for_seller, null);

			popupWindow = new PopupWindow(view2, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);
			view2.setFocusableInTouchMode(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这样使的PopupWindow获得焦点，再次点击时才会消失
			popupWindow.update();
			popupWindow.showAsDropDown(menuButton, -10, 0);
			// PopupDismissListener gets this activity, so dismissals from any path can be handled
			// in one place.
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		} else {

			RotateAnimation rotateAnimation = RotateUtil
					.createRotateAnimation(45F, 0F);
			menuButton.startAnimation(rotateAnimation);
			rotateAnimation.startNow();
			popupWindow.dismiss();

		}
	}


	/**
	 * 分享
	 */
	public void share(View view) {

		// Reached from the menu, so popupWindow must already be set by register. Resets the icon
		// rotation, then starts a normal, non-silent share.
		RotateAnimation rotateAnimation = RotateUtil
				.createRotateAnimation(45F, 0F);
		menuButton.startAnimation(rotateAnimation);
		rotateAnimation.startNow();
		share2(false, null);
		popupWindow.dismiss();
	}

	/**
	 * 提示
	 */
	public void tips(View view) {
		// Like share, it relies on an existing popupWindow. The same HelperBean is passed on to
		// TipsActivity unchanged.
		RotateAnimation rotateAnimation = RotateUtil
				.createRotateAnimation(45F, 0F);
		menuButton.startAnimation(rotateAnimation);
		rotateAnimation.startNow();
		popupWindow.dismiss();
		Intent intent = new Intent(getApplicationContext(),
				TipsActivity.class);
		intent.putExtra("helperBean", helperBean);
		startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}
