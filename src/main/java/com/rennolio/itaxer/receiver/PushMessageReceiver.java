/*
 * On a push binding broadcast, onReceive reads the appid, user id and channel id extras, stores
 * them in preferences, and calls bindDevice to register the device with the server. Each new
 * receiver stores itself in a static field, so getInstance returns the latest one, or null before
 * any exists. bindDevice reads the login token and server user id from preferences and the domain
 * from the application registered with RequestSender, so RequestSender.init must have run.
 */
package com.rennolio.itaxer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息接收：收到推送服务的绑定结果后保存appid、userId、channelId，并把设备绑定到服务器
 */
public class PushMessageReceiver extends BroadcastReceiver {

	private static PushMessageReceiver instance;

	private String userId;

	private String channelId;

	public PushMessageReceiver() {
		instance = this;
	}

	public static PushMessageReceiver getInstance() {
		return instance;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannelId() {
		return channelId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String appid = intent.getStringExtra("appid");
		// The fields are overwritten before the check, so a broadcast without channel_id still
		// replaces them, possibly with null.
		userId = intent.getStringExtra("user_id");
		channelId = intent.getStringExtra("channel_id");
		if (channelId == null) {
			return;
		}
		PrefsHelper prefs = PrefsHelper.getInstance(context);
		prefs.put("appid", appid);
		prefs.put("userId", userId);
		prefs.put("channelId", channelId);
		bindDevice(appid, userId, channelId);
	}

	/**
	 * 将推送通道绑定到当前登录用户
	 */
	public static void bindDevice(String appid, String userId, String channelId) {
		EtaxApplication app = RequestSender.getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(app);
		Map<String, String> params = new HashMap<String, String>();
		// With no stored login, these fall back to "", and the request is still sent.
		params.put("access_token", prefs.getString("userToken", ""));
		params.put("user_id", prefs.getString("userServerId", ""));
		params.put("appid", appid);
		params.put("push_user_id", userId);
		params.put("device_token", channelId);
		// The request runs asynchronously, and its outcome is only logged.
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(app.getDomain(), "/v2/Tax/bind_device"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.log("bind_device", response.optString("message"));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.error("bind_device", String.valueOf(error));
					}
				}, params));
	}
}
