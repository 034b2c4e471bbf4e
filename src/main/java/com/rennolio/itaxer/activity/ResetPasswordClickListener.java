/*
 * Click handler for the get-code button on the reset-password screen. It checks the phone number
 * and the network, then shows a non-cancelable spinner, starts a background code request and
 * disables the button. On bad input or with no network, it only shows a warning toast.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

class ResetPasswordClickListener implements View.OnClickListener {

	/**
	 * 外部类实例
	 */
	final UserCenterResetPasswordActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	ResetPasswordClickListener(UserCenterResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phone = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(activity.phone)) {
			ToastUtil.show(activity, "请填写手机号",
					R.drawable.notification_warning, 0);
		} else if (!NetworkUtil.isValidPhone(activity.phone)) {
			ToastUtil.show(activity, "您填写的手机格式不正确",
					R.drawable.notification_warning, 0);
		} else if (NetworkUtil.isValidPhone(activity.phone)
				&& NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			// One dialog is kept and reused, and while it is still showing, a further click starts
			// no second request.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setMessage("正在发送...");
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.setIndeterminate(false);
				activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				activity.progressDialog.show();
				new Thread(
						new ResetPasswordRequestThread(activity, 1)).start();
			} else if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
				new Thread(
						new ResetPasswordRequestThread(activity, 1)).start();
			}
			// The button is disabled in every case of this branch, even when no new request was
			// started; the error listener or the failed-reply path re-enables it.
			activity.getCodeButton.setEnabled(false);
		} else {
			ToastUtil.show(activity, "请检查网络", R.drawable.notification_warning, 0);
		}
	}
}
