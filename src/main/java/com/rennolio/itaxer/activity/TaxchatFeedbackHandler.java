/*
 * Turns the send result posted by the success listener into UI on the handler's thread, closing
 * the progress dialog for every message.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 关闭加载框；what为1时提示发送成功并返回，否则提示发送失败
 */
class TaxchatFeedbackHandler extends Handler {

	final TaxchatFeedbackActivity activity;

	TaxchatFeedbackHandler(TaxchatFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// Any what other than 1 counts as failure, so the screen stays open.
		if (msg.what == 1) {
			DialogUtils.showToast(activity.getApplicationContext(), "私信发送成功", Toast.LENGTH_SHORT);
			activity.finishWithAnimation();
		} else {
			DialogUtils.showToast(activity.getApplicationContext(), "私信发送失败，请重新发送", Toast.LENGTH_SHORT);
		}
	}
}
