/*
 * Parses the position list reply into MapPoint objects and reports to the activity's handler, with
 * what 1 on success or 0 otherwise.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.parser.MapPointParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @project itaxer 监听器类
 */
class PositionListResponseListener implements Response.Listener<JSONObject> {

	final PositionListActivity activity;

	PositionListResponseListener(PositionListActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Message msg = new Message();
		// optInt without a default reads a missing code as 0, so a reply with no code but with
		// items still counts as success.
		if (response.optInt("code") == 0) {
			MapPointParser parser = new MapPointParser();
			try {
				JSONArray items = response.optJSONArray("items");
				// A null items array or a parse error leaves what at its default 0, so a failure
				// message is still sent.
				if (items != null) {
					activity.mapPoints = (ArrayList) parser.listBuilder(items);
					msg.what = 1;
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		} else if (response.optInt("code", -1) == 10000) {
			msg.what = 0;
			DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.hint_expired_token), Toast.LENGTH_SHORT);
		} else {
			msg.what = 0;
		}
		// Exactly one message is sent for each reply, on every branch.
		activity.handler.sendMessage(msg);
	}

}
