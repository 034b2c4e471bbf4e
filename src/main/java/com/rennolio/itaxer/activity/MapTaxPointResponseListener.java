/*
 * Handles the nearby tax office reply for GuideTaxActivity. A success with items replaces
 * mapPoints with the parsed list and draws them with loadMapPoints. Code 10000 shows a token error
 * toast. It then turns on both refresh directions when more than nine points exist, and posts a
 * message with what 0 so the handler closes the refresh and the dialog.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.parser.MapTaxPointParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回附近的地税网点Listener
 * 
 */
class MapTaxPointResponseListener implements Listener<JSONObject> {

	final GuideTaxActivity activity;

	MapTaxPointResponseListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	void handleResponse(JSONObject response) {
		Message msg = new Message();
		// optInt without a default returns 0, so a reply with no code also takes this branch.
		if (response.optInt("code") == 0) {
			MapTaxPointParser parser = new MapTaxPointParser();
			try {
				JSONArray items = response.optJSONArray("items");
				if (items != null) {
					activity.mapPoints.clear();
					activity.mapPoints = (ArrayList) parser.listBuilder(items);
					// The points are drawn here; what stays 0, so the handler does not call
					// refreshList for this reply.
					activity.loadMapPoints();
				}
			} catch (AppException e) {
				// A parse failure leaves mapPoints cleared.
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

		// This runs on every path; for example, 10 points turn on BOTH, while 9 or fewer leave the
		// mode unchanged.
		if (activity.mapPoints.size() > 9) {
			activity.refreshView.setMode(Mode.BOTH);
		}

		activity.handler.sendMessage(msg);

	}

}
