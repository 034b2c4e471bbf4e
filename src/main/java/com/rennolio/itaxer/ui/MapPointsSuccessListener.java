/*
 * Parses a service point reply into fragment.mapPoints, then posts exactly one message to the
 * fragment's handler: what 1 after a successful parse, otherwise what 0.
 */
package com.rennolio.itaxer.ui;

import android.os.Message;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.bean.parser.MapPointParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务点请求成功：解析服务点，通知Handler刷新列表。
 */
class MapPointsSuccessListener implements Response.Listener<JSONObject> {
	final PositionFragment fragment;

	MapPointsSuccessListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A new Message has what 0, so every path that does not reach a successful parse reports
		// failure.
		Message msg = new Message();
		if (response.optInt("code", -1) == 0) {
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				try {
					// mapPoints is replaced only when code is 0, items is present and parsing
					// throws no AppException; otherwise the previous list stays.
					fragment.mapPoints = new ArrayList<MapPoint>(new MapPointParser().listBuilder(items));
					msg.what = 1;
				} catch (AppException e) {
					e.printStackTrace();
				}
			}
		}
		fragment.handler.sendMessage(msg);
	}
}
