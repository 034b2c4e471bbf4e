/*
 * Handles the nearby-points reply for GuideTaxActivity. A success with items replaces nearbyPoints
 * with the parsed list and posts message 1, so the list is redrawn. A missing item array, a parse
 * failure, code 10000 or any other code posts message 0; code 10000 also shows a token error
 * toast.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.parser.MapPointParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回附近的地点Listener
 * 
 */
class MapPointResponseListener implements Listener<JSONObject> {

	final GuideTaxActivity activity;

	MapPointResponseListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	void handleResponse(JSONObject response) {
		Message msg = new Message();
		// The dialog is dismissed here and the reference kept, so the handler's dismiss
		// still receives the dialog afterwards.
		DialogUtils.dismissDialog(activity.loadingDialog);
		// optInt without a default returns 0, so a reply with no code is treated as success.
		if (response.optInt("code") == 0) {
			MapPointParser parser = new MapPointParser();
			try {
				JSONArray items = response.optJSONArray("items");
				// When items is null, nearbyPoints stays as it was and what stays at its default
				// of 0.
				if (items != null) {
					activity.nearbyPoints.clear();
					// The parser's list replaces the field outright; the clear above empties the
					// old list first.
					activity.nearbyPoints = (ArrayList) parser.listBuilder(items);
					msg.what = 1;
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		} else if (response.optInt("code", -1) == 10000) {
			msg.what = 0;
			DialogUtils.showToast(activity
					.getApplicationContext(),
					activity.getString(R.string.tokenerror), 0);
		} else {
			msg.what = 0;
		}
		// Exactly one message is sent on every path.
		activity.handler.sendMessage(msg);

	}

}
