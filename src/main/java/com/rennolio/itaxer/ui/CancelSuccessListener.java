/*
 * After code 0 from the unfollow request, removes the row at fragment.cancelPosition, passes the
 * list to the adapter and sends message 1; other codes do nothing.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

/**
 * 取消关注成功后删掉cancelPosition那一行并刷新列表
 */
class CancelSuccessListener implements Listener<JSONObject> {

	final TaxchatFragment fragment;

	CancelSuccessListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject json) {
		if (json.optInt("code", -1) == 0) {
			// cancelPosition has to still index the same list that was shown when the unfollow was
			// confirmed.
			fragment.taxchatAccounts.remove(fragment.cancelPosition);
			fragment.adapter.setItems(fragment.taxchatAccounts);
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
