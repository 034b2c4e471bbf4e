/*
 * Opens the notice list of the taxpayer in the tapped row of the message page.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.activity.MessageCompanyListViewActivity;

/**
 * 消息页的一行：打开该纳税人的通知列表
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageFragment fragment;

	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), MessageCompanyListViewActivity.class);
		// position indexes fragment.messages directly, so the list must hold no header rows and
		// its rows must stay in the order MessagesSuccessListener built them.
		intent.putExtra("taxpayer_id", fragment.messages.get(position).getTaxpayerId());
		fragment.startActivity(intent);
	}
}
