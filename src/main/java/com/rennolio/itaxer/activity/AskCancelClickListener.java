package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

/**
 * 提问界面删除图片对话框的取消按钮
 */
class AskCancelClickListener implements DialogInterface.OnClickListener {
	final AskActivity activity;

	AskCancelClickListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; no image is removed.
		dialog.dismiss();
	}
}
