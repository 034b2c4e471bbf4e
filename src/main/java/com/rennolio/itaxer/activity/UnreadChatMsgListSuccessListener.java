package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.UnreadSessionBean;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未读回复列表：解析成功发what 1，其余发what 0
 */
class UnreadChatMsgListSuccessListener implements Response.Listener<JSONObject> {

	final UnreadChatMsgListActivity activity;

	UnreadChatMsgListSuccessListener(UnreadChatMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		Message msg = new Message();
		if (json.optInt("code", -1) == 0) {
			activity.sessions = new ArrayList<UnreadSessionBean>();
			JSONArray items = json.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				UnreadSessionBean session = new UnreadSessionBean();
				session.setSessionId(item.optString("session_id"));
				session.setTaxName(item.optString("tax_name"));
				session.setContent(item.optString("content"));
				session.setTime(item.optLong("time"));
				session.setUnreadCount(item.optInt("unread_count"));
				activity.sessions.add(session);
			}
			msg.what = 1;
		} else if (json.optInt("code", -1) == 10000) {
			msg.what = 0;
			DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			msg.what = 0;
		}
		activity.handler.sendMessage(msg);
	}
}
