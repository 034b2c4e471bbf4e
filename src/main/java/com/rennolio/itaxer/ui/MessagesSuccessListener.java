/*
 * Turns the message list reply into MessageBean rows shown through MessageAdapter, sets
 * fragment.unreadCount to the sum of their unread counts, and in either branch refreshes the main
 * screen's badges afterwards.
 */
package com.rennolio.itaxer.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.MainActivity;
import com.rennolio.itaxer.adapter.MessageAdapter;
import com.rennolio.itaxer.bean.MessageBean;
import com.rennolio.itaxer.util.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息页：有数据时显示列表并累计未读数，没有数据时显示空页
 */
class MessagesSuccessListener implements Response.Listener<JSONObject> {

	final MessageFragment fragment;

	MessagesSuccessListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject json) {
		JSONArray items = json.optJSONArray("items");
		// A nonzero code, a missing items array and an empty one all count as no data: the unread
		// total is reset to 0 before the empty page is shown.
		if (json.optInt("code", -1) != 0 || items == null || items.length() == 0) {
			fragment.unreadCount = 0;
			fragment.showEmptyState();
		} else {
			fragment.messages = new ArrayList<MessageBean>();
			int unread = 0;
			// A missing unread_count counts as 0; for example rows with 3 and 2 unread give an
			// unreadCount of 5.
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				MessageBean message = new MessageBean();
				message.setMessageBindingTaxPerson(item.optString("taxpayer_name"));
				message.setMessageCount(item.optInt("unread_count"));
				message.setTaxpayerId(item.optString("taxpayer_id"));
				unread += message.getMessageCount();
				fragment.messages.add(message);
			}
			fragment.unreadCount = unread;
			// Old views are removed first so that a reload shows one list rather than one per
			// load.
			fragment.messageContainer.removeAllViews();
			View listLayout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.main_messagelv, null);
			fragment.messageList = (MyListView) listLayout.findViewById(R.id.message_listview);
			fragment.messageAdapter = new MessageAdapter(fragment.getActivity(), fragment.messages);
			fragment.messageList.setAdapter(fragment.messageAdapter);
			fragment.messageList.setOnItemClickListener(new MessageItemClickListener(fragment));
			fragment.messageContainer.addView(listLayout);
		}
		// The tab badge shows the new unread total.
		if (MainActivity.instance != null) {
			MainActivity.instance.refreshBadges();
		}
	}
}
