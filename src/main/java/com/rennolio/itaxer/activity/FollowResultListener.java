/*
 * Handles the reply to following a taxchat account, closing the progress dialog first. Code 0
 * marks the account at selectedPosition in allAccounts as added, refreshes the adapter and toasts
 * success. It then reloads the followed accounts if the taxchat fragment instance exists. Any
 * other code only shows a failure toast.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.ui.TaxchatFragment;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * 关注成功后把该账号标为已关注，并让税信页重新加载关注列表
 */
class FollowResultListener implements Listener<JSONObject> {

	final TaxchatAccountListActivity activity;

	FollowResultListener(TaxchatAccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (json.optInt("code", -1) == 0) {
			// The filtered list holds the same beans, so the row shows as added either way.
			activity.allAccounts.get(activity.selectedPosition).setIsadded(1);
			activity.adapter.notifyDataSetChanged();
			DialogUtils.showToast(activity.getApplicationContext(), "关注成功", Toast.LENGTH_SHORT);
			if (TaxchatFragment.instance != null) {
				TaxchatFragment.instance.loadAccounts();
			}
		} else {
			DialogUtils.showToast(activity.getApplicationContext(), "关注失败，请稍后再试", Toast.LENGTH_SHORT);
		}
	}
}
