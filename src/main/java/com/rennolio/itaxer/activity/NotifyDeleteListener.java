/*
 * On code 0, paging resets to page 1 and the list reloads on a new thread. Any other code,
 * including a missing one (-1), closes the dialog and shows a failure toast.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * 删除通知成功后从第1页重新加载列表
 */
class NotifyDeleteListener implements Listener<JSONObject> {

	final MessageCompanyListViewActivity activity;

	NotifyDeleteListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		if (json.optInt("code", -1) == 0) {
			// The page is reset before the reload starts, so later pages count from 1 again.
			activity.page = 1;
			new Thread(new CompanyListLoadRunnable(activity, 1)).start();
		} else {
			DialogUtils.dismissDialog(activity.progressDialog);
			DialogUtils.showToast(activity.getApplicationContext(), "删除失败", Toast.LENGTH_SHORT);
		}
	}
}
