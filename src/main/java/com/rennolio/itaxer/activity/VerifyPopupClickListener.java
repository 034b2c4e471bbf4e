/*
 * Trims the popup's code field and, when it is blank, shows a warning toast and stops. Otherwise
 * the loading dialog is kept in the activity's waitDialog field and LoadDetailDataThread is
 * started with 2.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * Verify button of the popup: re-declares with the typed code.
 */
class VerifyPopupClickListener implements View.OnClickListener {

	final DeclarationDetailsMainActivity activity;

	VerifyPopupClickListener(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
			ToastUtil.show(activity, "请输入验证码", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
			return;
		}
		activity.waitDialog = DialogUtils.showLoadingDialog(activity, "请稍后...");
		new LoadDetailDataThread(activity, 2).start();
	}
}
