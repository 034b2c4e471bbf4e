/*
 * Sends the logout request in the background. It uses the access token and user id given to the
 * constructor and the activity's channelId as the device token, and the reply goes to the
 * activity's success and error listeners.
 */
package com.rennolio.itaxer.activity;

import java.util.HashMap;
import java.util.Map;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

class LogoutRequestThread extends Thread {
	/**
	 * 外部类实例
	 */
	final UserCenterSetActivity activity;

	/**
	 * The token and id are fixed when the thread is built, so later changes to the activity's
	 * fields do not affect this request.
	 */
	private String accessToken = null;

	private String userId = null;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	public LogoutRequestThread(UserCenterSetActivity activity, String accessToken, String userId) {
		this.activity = activity;
		this.accessToken = accessToken;
		this.userId = userId;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", this.accessToken);
		params.put("device_token", activity.channelId);
		params.put("user_id", this.userId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.application.getDomain(), "/v2/Tax/logout"), activity.successListener(), activity.errorListener(), params));
	}
}
