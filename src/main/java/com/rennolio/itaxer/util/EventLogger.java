/*
 * Records named user events. Each call builds a custom-event JSON record, adds it to one
 * EventStore shared by all instances, and asks the store to send.
 */
package com.rennolio.itaxer.util;

import android.content.Context;

import com.rennolio.itaxer.EtaxApplication;
import com.zhuge.analysis.util_svs.EventStore;
import com.zhuge.analysis.util_svs.ZGJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录用户操作事件：事件存入诸葛统计的EventStore，并由它上传
 */
public class EventLogger {

	private static EventStore eventStore;

	private final Context context;

	private final EtaxApplication app;

	public EventLogger(Context context, EtaxApplication app) {
		this.context = context;
		this.app = app;
	}

	/**
	 * @param event 事件名，如"dakai"
	 */
	public void logEvent(String event) {
		// The store is created lazily under a class-wide lock, so concurrent first calls build
		// only one store.
		synchronized (EventLogger.class) {
			if (eventStore == null) {
				eventStore = new EventStore(context.getApplicationContext(),
						"etax", "zhuge_events");
			}
		}
		try {
			JSONObject data = new JSONObject();
			data.put("et", "cus");
			data.put("eid", event);
			// id is the time in milliseconds and ts the same moment in seconds. When no
			// userServerId is saved, cuid is null and org.json's put with null leaves the key out.
			data.put("id", System.currentTimeMillis());
			data.put("ts", System.currentTimeMillis() / 1000);
			data.put("cuid", PrefsHelper.getInstance(app).getString("userServerId"));
			eventStore.addEvent(new ZGJSONObject(data.toString()));
			eventStore.send(false);
		} catch (JSONException e) {
			// On a JSON error the event is only logged and is not stored.
			LogUtil.error("EventLogger", e.getMessage());
		}
	}
}
