/*
 * Reacts to clicks on the payment confirmation screen. Confirming payment reads the typed
 * verification code, and either send-code view requests an SMS code for a phone number. Each path
 * checks its input first and returns with an error toast, so bad input starts no dialog and no
 * thread. The code and number are written into the activity's fields, where
 * PaymentSureRequestThread reads them when it sends.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * 
 * @project itaxer 监听器类(确认支付界面点击事件)
 */
class PaymentSureClickListener implements View.OnClickListener {
	final PaymentSureActivity activity;

	PaymentSureClickListener(PaymentSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The pay layout and the two send-code views share this listener; each branch shows a
		// non-cancelable spinner and then hands the request to a background thread.
		switch (v.getId()) {
		case R.id.layout: // 确认支付
			// The typed verification code is kept in paymentType; request mode 1 sends this field
			// as verification_code.
			activity.paymentType = activity.codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(activity.paymentType)) {
				ToastUtil.show(activity, "输入验证码", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
				return;
			}
			// The popup closes only after the code passes the empty check, so an empty code leaves
			// it open.
			activity.popupWindow.dismiss();
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("请稍后...");
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.show();
			new Thread(new PaymentSureRequestThread(activity, 1)).start();
			break;
		case R.id.sendcode: // 获取验证码
		case R.id.sendcode_button:
			// 已有手机号时直接请求验证码，否则先读取并校验输入
			if (TextUtils.isEmpty(activity.telephone)) {
				String phone = activity.smsInput.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.show(activity, "请输入手机号", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
					return;
				}
				if (!NetworkUtil.isValidPhone(phone)) {
					ToastUtil.show(activity, "请输入正确的手机号", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
					return;
				}
				// Storing the number means a later click skips this check and reuses it.
				activity.telephone = phone;
			}
			// The SMS spinner uses its own smsProgressDialog field, apart from the payment spinner
			// in progressDialog.
			activity.smsProgressDialog = new ProgressDialog(activity);
			activity.smsProgressDialog.setMessage("请稍后...");
			activity.smsProgressDialog.setCancelable(false);
			activity.smsProgressDialog.setIndeterminate(false);
			activity.smsProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.smsProgressDialog.show();
			// Mode 2 is the verification code request, sent to activity.telephone.
			new Thread(new PaymentSureRequestThread(activity, 2)).start();
			break;
		}
	}

}
