/*
 * Click handler for the get-code button on the binding screen. It checks the typed phone number
 * and the network, then shows a spinner dialog and starts a background verification-code request.
 * On empty or badly formed input, or with no network, it only shows a warning toast.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 *  发送验证码按钮点击监听类
 */
class BindPhoneClickListener implements View.OnClickListener {

	/**
	 * 外部类实例
	 */
	final UserCenterSetBoundActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	BindPhoneClickListener(UserCenterSetBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone is stored on the activity because the request thread reads it from there.
		activity.phone = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(activity.phone)) {
			ToastUtil.show(activity, "请填写手机号",
					R.drawable.notification_warning, 0);
		} else if (!NetworkUtil.isValidPhone(activity.phone)) {
			ToastUtil.show(activity, "您填写的手机格式不正确",
					R.drawable.notification_warning, 0);
		} else if (NetworkUtil.isValidPhone(activity.phone) && NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			// The button stays disabled until the countdown ends, or until the request fails.
			activity.getCodeView.setEnabled(false);
			// A new dialog is made on each accepted click, and the response and error listeners
			// dismiss whichever dialog this field holds.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("请稍后...");
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.show();
			// Type 1 selects the code request in the request thread.
			new Thread(new BindRequestThread(activity, 1)).start();
		} else {
			ToastUtil.show(activity, "请检查网络", R.drawable.notification_warning, 0);
		}
	}
}
