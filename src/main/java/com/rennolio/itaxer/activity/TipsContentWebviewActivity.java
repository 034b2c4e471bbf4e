/*
 * Opens a tip's page in a WebView. The address is the app domain's base URL followed by the
 * relative url of the HelperBean from the intent, and the bean's title goes in the header.
 * JavaScript is enabled, and the page is given an interface object and a chrome client, both built
 * from this activity.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

@SuppressLint("JavascriptInterface")
public class TipsContentWebviewActivity extends BaseActivity {
	private TextView titleView;
	private EtaxApplication app;
	private HelperBean helperBean = null;
	private String webUrl;
	private String title;
	private WebView webView;
	ProgressDialog progressDialog;
	Handler handler=new TipsContentWebviewHandler(this);

	public void loadContent() {
		app = (EtaxApplication) getApplication();
		Intent intent = getIntent();
		helperBean = (HelperBean) intent.getSerializableExtra("helperBean");
		// For a bean url of "/a.html", the address is the built base plus "/a.html".
		webUrl = UrlBuilder.build(app.getDomain(), "") + helperBean.getUrl();
		title = helperBean.getTitle();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载...");
			// Cancelable, unlike the spinners on the other screens, so the user can dismiss it.
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.kind, 0);
		}
		webView = (WebView) findViewById(R.id.tips_content);
		// Loading starts even when the network check failed; in that case the toast is only a
		// warning.
		webView.loadUrl(webUrl);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(
				new TipsContentJsInterface(this, this),
				"imagelistner");
		webView.setWebChromeClient(new TipsContentWebChromeClient(this));
		
	}

	@Override
	public void back(View view) {
		finishWithAnimation();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips_content);
		loadContent();
	}
}
