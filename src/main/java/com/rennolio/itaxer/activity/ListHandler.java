/*
 * Receives the message that ListResponseListener posts after a reply: it closes the progress
 * dialog, shows or hides the empty-text view by whether activity.items has rows, and asks the
 * activity to refresh its adapter. msg.what is not inspected, so any message runs the same steps.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * Shows the loaded list, or keeps the empty text when nothing is pending.
 */
class ListHandler extends Handler {

	final DeclarationInfoListActivity activity;

	ListHandler(DeclarationInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (activity.items.size() > 0) {
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText("暂无待处理信息");
		}
		activity.refreshAdapter();
	}
}
