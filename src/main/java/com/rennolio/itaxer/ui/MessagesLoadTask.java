/*
 * Posts the message list request with the user's access token and server user id; the reply goes
 * to the fragment's success and error listeners, which build the list or the empty page.
 */
package com.rennolio.itaxer.ui;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载消息页：绑定的纳税人及其未读通知数
 */
class MessagesLoadTask implements Runnable {

	final MessageFragment fragment;

	MessagesLoadTask(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The token and id are read each time run is called, not when the task is made, so the
		// request carries the login current at that moment.
		params.put("access_token", fragment.userToken);
		params.put("user_id", fragment.userServerId);
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(fragment.app.getDomain(), "/v2/Tax/get_message_list"),
				fragment.getMessagesListener(), fragment.getMessagesErrorListener(), params));
	}
}
