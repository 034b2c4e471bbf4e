/*
 * Handles the QQ profile reply for UserCenterLoginActivity: it fills userName, genderCode and
 * userId on the activity, opens a cancellable progress dialog and starts a LoginTask on the
 * activity. Error and cancel only show a toast.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ profile: nickname and gender ("男" is "1") go with the open id into the social login.
 */
class QqUserInfoListener implements IUiListener {

	final UserCenterLoginActivity activity;

	QqUserInfoListener(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject json = (JSONObject) response;
		activity.userName = json.optString("nickname");
		// Any value other than exactly "男", including a missing gender, maps to "0".
		activity.genderCode = "男".equals(json.optString("gender")) ? "1" : "0";
		// userId copies whatever openId the activity holds at this point, normally the one stored
		// by QqLoginListener.
		activity.userId = activity.openId;
		// A new dialog replaces the field each time, so a later dismiss through the field acts on
		// this one.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在登录...");
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
		// The dialog is shown before the task starts, so it is already up when the task begins.
		new LoginTask(activity).start();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, R.string.userid_login_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.userid_cancel, Toast.LENGTH_SHORT).show();
	}
}
