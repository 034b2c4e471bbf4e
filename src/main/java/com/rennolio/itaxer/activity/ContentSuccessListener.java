/*
 * Fills the notice screen from a detail reply after closing the dialog. Code 0 sets the title,
 * formatted time and HTML body; any other code, including a missing one, shows the server message.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Shows the notice: title, time (ctime in seconds) and its HTML content in the web view.
 */
class ContentSuccessListener implements Listener<JSONObject> {
	final MessageCompanyContentActivity activity;

	ContentSuccessListener(MessageCompanyContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			activity.noticeTitle.setText(response.optString("title"));
			// optLong returns 0 when ctime is missing, and that 0 is what gets formatted.
			activity.noticeTime.setText(DateFormats.formatDateTime(response.optLong("ctime")));
			// Using the domain as the base URL lets relative links and images in the HTML resolve
			// against the server. The null history URL means none is set.
			activity.webView.loadDataWithBaseURL(activity.app.getDomain(),
					response.optString("content"), "text/html", "utf-8", null);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.load_error,
					Toast.LENGTH_SHORT);
		}
	}
}
