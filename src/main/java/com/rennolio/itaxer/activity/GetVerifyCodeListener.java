/*
 * Click handler for two buttons of the verification popup, told apart by view id. Get-code makes
 * sure telephone is set, taking the trimmed typed number when none is registered and stopping with
 * a toast if it is invalid. It then shows a wait dialog and starts LoadDetailDataThread in mode 1.
 * Cancel only closes the popup.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * Get-code button and close button of the verification popup.
 */
class GetVerifyCodeListener implements View.OnClickListener {

	final DeclarationDetailsMainActivity activity;

	GetVerifyCodeListener(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inspect_popup_get_verify:
			// 没有注册手机号时使用输入的手机号
			if (TextUtils.isEmpty(activity.telephone)) {
				String phone = activity.phoneEdit.getText().toString().trim();
				if (!NetworkUtil.isValidPhone(phone)) {
					ToastUtil.show(activity, "请输入正确的手机号", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
					return;
				}
				// Storing the typed number means a second tap skips validation and reuses it.
				activity.telephone = phone;
			}
			activity.waitDialog = DialogUtils.showLoadingDialog(activity, "请稍后...");
			new LoadDetailDataThread(activity, 1).start();
			break;
		case R.id.inspect_popup_cancle:
			activity.verifyPopup.dismiss();
			break;
		}
	}
}
