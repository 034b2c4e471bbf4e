/*
 * On a code-0 reply to an account cancel, removes the row recorded in TaxChatActivity.reserved and
 * refreshes the adapter; other codes leave the list unchanged.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class TaxChatDeleteListener implements Listener<JSONObject> {

	final TaxChatActivity activity;
	
	TaxChatDeleteListener(TaxChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject json) {		
		onAccountDeleted(json);
	}

	public void onAccountDeleted(JSONObject json) {
		Message msg = new Message();
        if (json.optInt("code", -1) == 0) {
        	// This relies on reserved still holding the position that TaxChatAccountClickListener
        	// set before the cancel request.
        	activity.accountList.remove(activity.reserved);
        	activity.accountAdapter.setItems(activity.accountList);
        	activity.accountAdapter.notifyDataSetChanged();
        }
	}
}
