/*
 * Shows one law or regulation article from a LawsAndRegulationsBean intent extra in a WebView and
 * lets a signed-in user favorite or share it. initViews reads the bean and the stored token and
 * user id, and when both are present asks the server whether the article is already a favorite;
 * onResume repeats that check once if the credentials appear later. collect either sends the
 * favorite request behind a spinner or opens a dialog activity when credentials are missing. share
 * writes an icon PNG to disk before building the share dialog around it. Server replies come back
 * through listener objects built around this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.share.OneKeyShareCallback;
import com.rennolio.itaxer.share.ShareCallback;
import com.rennolio.itaxer.share.ShareHelper;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LawsAndRegulationsDetailsActivity extends BaseActivity {

	WebView webView;

	/**
	 * articleId goes into both favorite requests, lawsTitle and url go into the do_favorite
	 * request and the share content, and url is also the page the WebView loads.
	 */
	private String articleId;
	private String lawsTitle;
	public String url;
	private LawsAndRegulationsBean lawsBean;
	/**
	 * Read from the preferences keys userToken and userServerId; both must be non-empty before
	 * initViews, onResume or collect send any favorite request.
	 */
	private String userToken;
	private String userId;
	ProgressDialog progressDialog;
	private PrefsHelper preferences;
	/**
	 * Stays null until saveShareImage runs; share calls that first so showShareDialog receives the
	 * file path.
	 */
	private String imagePath = null;
	public ShareHelper shareHelper = null;

	/**
	 * Starts false; collect reads it to choose between sending do_favorite and only reporting that
	 * the article is already saved.
	 */
	boolean collected = false;
	/**
	 * Set to 1 just before the do_favorite call, while the checkfavorite call leaves it as is;
	 * both replies reach the same listener types.
	 */
	int pendingAction = 0; // 1-收藏请求已发出

	Handler handler = new DetailHandler(this);

	private TextView titleView;
	TextView collectText;
	ImageView collectIcon;
	private ImageView backButton;
	private ImageView shareButton;

	/**
	 * Action 0 queries checkfavorite with token, user id, article id and a fixed province; any
	 * other value posts do_favorite, which also sends title, url, an empty publisher and an
	 * android flag. Both paths test connectivity first and only toast when offline, so no request
	 * is sent and pendingAction is not touched in that case.
	 */
	private void sendFavoriteRequest(int action) {
		if (action == 0) {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				Map<String, String> localParams = new HashMap<String, String>();
				localParams.put("access_token", userToken);
				localParams.put("user_id", userId);
				localParams.put("article_id", articleId);
				localParams.put("province", "山西省");

				RequestSender.send(RequestBuilder
						.build("https://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=checkfavorite",
								createFavoriteSuccessListener(),
								createFavoriteErrorListener(),
								localParams));
			} else {
				ToastUtil.show(LawsAndRegulationsDetailsActivity.this,
						"请检查网络", R.drawable.setting, Toast.LENGTH_SHORT);
			}
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				pendingAction = 1;
				Map<String, String> localParams = new HashMap<String, String>();
				localParams.put("access_token", userToken);
				localParams.put("user_id", userId);
				localParams.put("article_id", articleId);
				localParams.put("title", lawsTitle);
				localParams.put("url", url);
				localParams.put("publisher", "");
				localParams.put("province", "山西省");
				localParams.put("android", "1");

				RequestSender.send(RequestBuilder
						.build("https://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=do_favorite",
								createFavoriteSuccessListener(),
								createFavoriteErrorListener(),
								localParams));
			} else {
				ToastUtil.show(LawsAndRegulationsDetailsActivity.this,
						"请检查网络", R.drawable.setting, Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * A new ShareHelper is built on each call. The share text is the title followed directly by
	 * the url with no separator, and the image is whatever path saveShareImage last set, or null
	 * if it never ran.
	 */
	private void showShareDialog(boolean silent, String platformToFilter) {

		shareHelper = new ShareHelper();
		// custom share
		shareHelper.setTitle(lawsTitle);
		shareHelper.setImagePath(imagePath);
		shareHelper.setText(lawsTitle + url);
		shareHelper.setUrl(url);
		shareHelper.setSilent(silent);
		shareHelper.setCallback(new OneKeyShareCallback(this));
		shareHelper.setShareContentCustomizeCallback(new ShareCallback());
		shareHelper.show(getApplicationContext());
	}

	/**
	 * Must run after setContentView, since every findViewById here assumes the details layout. It
	 * requires the lawsAndRegulationsBean extra, because url, articleId and lawsTitle are read
	 * from it straight away.
	 */
	private void initViews() {
		preferences = PrefsHelper.getInstance(getApplicationContext());
		lawsBean = (LawsAndRegulationsBean) getIntent().getSerializableExtra(
				"lawsAndRegulationsBean");
		url = lawsBean.getUrl();
		articleId = lawsBean.getArticle_id();
		lawsTitle = lawsBean.getLawsTitle();

		titleView = (TextView) findViewById(R.id.title);
		collectText = (TextView) findViewById(R.id.tv_collect);
		titleView.setText("法规详情");
		collectIcon = (ImageView) findViewById(R.id.iv_collect);
		backButton = (ImageView) findViewById(R.id.iv_back_small);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		backButton.setOnClickListener(new ImageClickListener(this));
		shareButton.setOnClickListener(new ImageClickListener(this));

		webView = (WebView) findViewById(R.id.webview);
		// The user agent is replaced by a fixed string rather than extended, so pages see only
		// that value.
		webView.getSettings().setUserAgentString("ysyc");
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes the JsImageBridge to page scripts as window.imagelistner, the name the script in
		// injectImageClickListeners calls openImage on; the two names must stay in step.
		webView.addJavascriptInterface(new JsImageBridge(this, this),
				"imagelistner");
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setWebChromeClient(new DetailWebChromeClient(this));

		userToken = preferences.getString("userToken");
		userId = preferences.getString("userServerId");
		// The favorite status is only checked when a session exists; otherwise collected stays
		// false until onResume finds credentials.
		if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userId)) {
			sendFavoriteRequest(0);
		}
	}

	/**
	 * Attaches an onclick to each img element present when the script runs, each forwarding its
	 * src to the bridge's openImage. Images inserted later get no handler, so this must run after
	 * the page content has loaded.
	 */
	final void injectImageClickListeners() {
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  "
				+ "    }  " + "}" + "})()");
	}

	private Response.Listener<JSONObject> createFavoriteSuccessListener() {
		return new FavoriteSuccessListener(this);
	}

	private Response.ErrorListener createFavoriteErrorListener() {
		return new FavoriteErrorListener(this);
	}

	/**
	 * Writes the app share icon as a PNG into AppPaths.imageDir only when the file is not already
	 * there, so repeated shares reuse it. On any exception the partly written file is deleted so
	 * the next call tries again; imagePath is set either way.
	 */
	public void saveShareImage() {
		String shareImagePath = AppPaths.imageDir;
		FileUtil.createDir(shareImagePath);
		imagePath = shareImagePath + "/saas_etax.png";
		File newImage = new File(imagePath);
		if (!newImage.exists()) {
			try {
				newImage.createNewFile();
				Bitmap bitmap = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.app_icon_share);
				FileOutputStream out = new FileOutputStream(newImage);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				newImage.delete();
			}
		}

	}

	@Override
	public void back(View v) {
		this.finish();
	}

	/**
	 * Three outcomes. Without credentials it opens the dialog activity. When not yet collected it
	 * shows a non-cancelable spinner and sends do_favorite. When already collected it only toasts
	 * and relabels the button. Each of the last two toasts a network warning instead when offline.
	 */
	public void collect(View v) {
		if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userId)) {
			if (!collected) {
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					// A fresh dialog replaces the field on each tap, and the user cannot dismiss
					// it with back while the request is pending.
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("正在收藏");
					progressDialog.setCancelable(false);
					progressDialog.setIndeterminate(false);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.show();
					sendFavoriteRequest(1);
				} else {
					ToastUtil.show(LawsAndRegulationsDetailsActivity.this, "请检查网络",
							R.drawable.setting, Toast.LENGTH_SHORT);
				}
			} else {
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					ToastUtil.show(LawsAndRegulationsDetailsActivity.this, "已收藏过",
							R.drawable.tick, Toast.LENGTH_SHORT);
					collectText.setText("已收藏");
				} else {
					ToastUtil.show(LawsAndRegulationsDetailsActivity.this, "请检查网络",
							R.drawable.setting, Toast.LENGTH_SHORT);
				}
			}
		} else {
			Intent dialogIntent = new Intent(getApplicationContext(),
					RemainLoginDialogActivity.class);
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(dialogIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laws_and_regulations_details);
		// ShareSDK is initialised before initViews, so it is ready by the time share runs.
		ShareSDK.initSDK(this);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Credentials are re-read only when one is missing, so a session that already existed does
		// not re-query checkfavorite on every resume. Credentials stored while the activity was
		// paused trigger the check here.
		if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(userId)) {
			userToken = preferences.getString("userToken");
			userId = preferences.getString("userServerId");
			if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userId)) {
				sendFavoriteRequest(0);
			}
		}
	}

	public void share(View v) {
		// The icon file is prepared before the dialog so its path can be attached to the share.
		saveShareImage();
		showShareDialog(false, null);
	}
}
