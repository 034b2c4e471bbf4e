/* Stand-in for the Zhuge analytics SDK's ZGJSONObject: an event as JSON, equal to another with the same text (EventStore removes sent events by equality). */
package com.zhuge.analysis.util_svs;

import org.json.JSONException;
import org.json.JSONObject;

public class ZGJSONObject extends JSONObject {

	public ZGJSONObject(String json) throws JSONException {
		super(json);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ZGJSONObject && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
