/*
 * Handles a completion message by ending the pull-to-refresh animation and closing the loading
 * dialog; only a message with what equal to 1 also rebuilds the list.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class ActivityHandler extends Handler {

	final GuideTaxActivity activity;

	ActivityHandler(GuideTaxActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 下拉/上拉加载更多完成
		activity.refreshView.onRefreshComplete();
		DialogUtils.dismissDialog(activity.loadingDialog);
		// Any other value, such as 0 on an error, leaves the list as it was.
		if (msg.what == 1) {
			// 刷新列表
			activity.refreshList();
		}
	}
}
