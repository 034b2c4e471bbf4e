/*
 * Handles the reply poll's JSON. Only code 0 is processed: the "items" array is parsed into
 * ChatMsg objects, and a non-empty list is broadcast as ACTION_REPLY, limited to this app's
 * package.
 */
package com.rennolio.itaxer.service;

import android.content.Intent;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.ChatMsg;
import com.rennolio.itaxer.bean.parser.ChatMsgParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 有新回复时广播出去；没有回复或解析失败时什么也不做
 */
class ReplyResponseListener implements Response.Listener<JSONObject> {

	/**
	 * The service supplies the Context for getPackageName and sendBroadcast.
	 */
	final ReplyPollingService service;

	ReplyResponseListener(ReplyPollingService service) {
		this.service = service;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0) {
			try {
				// The parsed list is copied into an ArrayList because putParcelableArrayListExtra
				// accepts only that type.
				ArrayList<ChatMsg> replies = new ArrayList<ChatMsg>(
						new ChatMsgParser().listBuilder(response.optJSONArray("items")));
				if (replies.size() > 0) {
					Intent intent = new Intent(ReplyPollingService.ACTION_REPLY);
					// setPackage keeps the broadcast inside this app's package, so only its own
					// receivers get the replies.
					intent.setPackage(service.getPackageName());
					intent.putParcelableArrayListExtra("reply_message", replies);
					service.sendBroadcast(intent);
				}
			} catch (AppException e) {
				// A parse failure is printed and dropped, and no broadcast goes out.
				e.printStackTrace();
			}
		}
	}
}
