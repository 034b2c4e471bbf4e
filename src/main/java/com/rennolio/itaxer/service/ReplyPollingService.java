/*
 * Runs one reply poll each time the service is started: onStartCommand reads the "tax_id" extra,
 * and pollReplies posts it with the stored token and user id to the chat-reply endpoint.
 * ReplyResponseListener broadcasts any replies, and ReplyErrorListener logs failures. No state is
 * kept between starts.
 */
package com.rennolio.itaxer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线咨询的回复轮询：每次被启动（ServiceUtil定时启动）查一次新回复，有回复就广播给聊天页
 */
public class ReplyPollingService extends Service {

	/** 新回复广播，extra "reply_message" 是回复列表 */
	public static final String ACTION_REPLY = "com.rennolio.itaxer.REPLY_MESSAGE";

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding is not supported, so clients get a null binder.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no tax_id, so no poll is sent for it.
		if (intent != null) {
			pollReplies(intent.getStringExtra("tax_id"));
		}
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service on
		// its own, and the next scheduled start polls again.
		return START_NOT_STICKY;
	}

	private void pollReplies(String taxId) {
		PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", prefs.getString("userToken"));
		params.put("user_id", prefs.getString("userServerId"));
		params.put("tax_id", taxId);
		EtaxApplication app = (EtaxApplication) getApplication();
		// The URL is built from the application's current domain on every poll, so it follows the
		// domain in use at that moment.
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/get_chat_reply"),
				new ReplyResponseListener(this), new ReplyErrorListener(), params));
	}
}
