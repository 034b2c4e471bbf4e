/*
 * Dialog button handler on the reply screen that only closes the dialog. It leaves the activity's
 * photos and files unchanged.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;

/**
 * 
 * @project itaxer 此类作为回复提问界面的对话框取消监听器类
 */
class ReplyAskDismissListener implements DialogInterface.OnClickListener {
	final ReplyAskActivity activity;

	ReplyAskDismissListener(ReplyAskActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
