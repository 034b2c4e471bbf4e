/*
 * Closes the dialog given at construction on every reply, whatever the outcome. A code of 0 shows
 * the server message with the success icon. Any other code, or none, since optInt falls back to
 * -1, shows it with the error icon, and nothing else on the page changes.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of the print code upload: closes the wait dialog and shows the server's message.
 */
class DetailsResponseListener implements Response.Listener<JSONObject> {

	final Activity activity;
	final ProgressDialog progressDialog;

	DetailsResponseListener(Activity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(progressDialog);
		if (response.optInt("code", -1) == 0) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.tips_success, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
		}
	}
}
