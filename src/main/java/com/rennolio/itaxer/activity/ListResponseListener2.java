/*
 * Reads one page of the complaint-list reply, updates activity.complains and activity.hasMore, and
 * posts a Message to the activity's handler: what 1 on success, or the default what 0 after
 * toasting the server message on failure.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.ComplainBean;
import com.rennolio.itaxer.bean.parser.ComplainParser;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of the complaint list: page 1 replaces the list, later pages are appended.
 * A page shorter than 10 ends the paging.
 */
class ListResponseListener2 implements Listener<JSONObject> {

	final UserCenterComplainListActivity activity;

	ListResponseListener2(UserCenterComplainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// A new Message has what 0, which is exactly what the failure branch sends.
		Message message = new Message();
		if (response.optInt("code", -1) == 0) {
			if (activity.pageNumber == 1) {
				activity.complains.clear();
				// hasMore is reset so a refresh re-enables paging after an earlier page had ended
				// it.
				activity.hasMore = true;
			}
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				try {
					List<ComplainBean> page = new ComplainParser().listBuilder(items);
					activity.complains.addAll(page);
					// Example: a page of 7 complaints sets hasMore false; a page of exactly 10
					// keeps it true, so one more request may come back empty.
					activity.hasMore = page.size() >= 10;
				} catch (AppException e) {
					// On a parse failure neither addAll nor the hasMore update runs.
					e.printStackTrace();
				}
			}
			message.what = 1;
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
		}
		activity.handler.sendMessage(message);
	}
}
