/*
 * Keeps SuperBrowserActivity's header in step with the loaded page. A progress update closes the
 * loading dialog, and each received title is shown in the title view. One specific title switches
 * the activity to tag "3" with a visible nav text and a back icon; other titles hide both. When
 * the tag is "1", the title text is then overridden and the help icon is shown.
 */
package com.rennolio.itaxer.activity;

import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;

class SuperBrowserChromeClient extends WebChromeClient{

	final SuperBrowserActivity activity;
	
	SuperBrowserChromeClient(SuperBrowserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The dialog is closed on the first progress report, not only once loading reaches 100.
		DialogUtils.dismissDialog(activity.loadingDialog);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		Log.d("ANDROID_LAB", "TITLE=" + title);
		activity.titleView.setText(title);
		if (title.equals("邀请解答")) {
			activity.tag = "3";
			activity.navText.setText("完成");
			activity.navText.setVisibility(View.VISIBLE);
			activity.helpIcon.setImageResource(R.drawable.ic_action_back);
		} else {
			activity.navText.setVisibility(View.GONE);
			activity.helpIcon.setVisibility(View.GONE);
		}
		
		// This check runs after the branch above, so for tag "1" it shows the help icon again
		// after the else branch has hidden it.
		if (activity.tag.equals("1")) {
			activity.titleView.setText("小e");
			activity.helpIcon.setImageResource(R.drawable.help_icon);
			activity.helpIcon.setVisibility(View.VISIBLE);
		}
	}
}
