/* Stand-in for the Zhuge analytics SDK's ZhugeSDK: nothing is sent; identified user and events are kept in memory. */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZhugeSDK {

	private static final ZhugeSDK INSTANCE = new ZhugeSDK();

	private final ZhugeConfig config = new ZhugeConfig();
	private final List<JSONObject> events = new ArrayList<JSONObject>();
	private String userId;

	private ZhugeSDK() {
	}

	public static ZhugeSDK getInstance() {
		return INSTANCE;
	}

	public ZhugeConfig getConfig() {
		return config;
	}

	public void init(Context context) {
	}

	public synchronized void identify(Context context, String userId, JSONObject properties) {
		this.userId = userId;
	}

	public synchronized void onEvent(Context context, String eventName, JSONObject properties) {
		JSONObject event = new JSONObject();
		try {
			event.put("eid", eventName);
			event.put("pr", properties);
			event.put("cuid", userId);
			event.put("ts", System.currentTimeMillis());
		} catch (JSONException e) {
			return;
		}
		events.add(event);
	}

	/** Nothing to upload to here; the events stay in memory. */
	public void flush(Context context) {
	}
}
