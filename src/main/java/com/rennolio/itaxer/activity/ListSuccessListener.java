/*
 * Handles a notice-list reply for MessageCompanyListViewActivity: it always stops the progress
 * dialog and refresh animation, returns quietly when the code is not 0, and otherwise maps each
 * item to a CompanyBean in activity.companies. loadedCount then mirrors the list size, and the
 * adapter is created once and only notified on later pages.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.adapter.CompanyAdapter;
import com.rennolio.itaxer.bean.CompanyBean;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知列表：第1页替换列表，之后的页追加
 */
class ListSuccessListener implements Listener<JSONObject> {

	final MessageCompanyListViewActivity activity;

	ListSuccessListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.pullToRefreshList.onRefreshComplete();
		if (json.optInt("code", -1) != 0) {
			return;
		}
		// activity.page, not a pageNumber field, decides between replacing and appending.
		if (activity.page == 1) {
			activity.companies.clear();
		}
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			CompanyBean notice = new CompanyBean();
			notice.setNotify_id(item.optString("notify_id"));
			notice.setmessageTitle(item.optString("title"));
			notice.setmessageDescription(item.optString("description"));
			// ctime is in seconds, as DateFormats expects.
			notice.setMessageTime(item.optString("ctime"));
			// optInt yields 0 when is_unread is missing.
			notice.setIs_unread(item.optInt("is_unread"));
			activity.companies.add(notice);
		}
		// Example: page 1 with 10 items, then page 2 with 4, gives loadedCount 14.
		activity.loadedCount = activity.companies.size();
		if (activity.adapter == null) {
			activity.adapter = new CompanyAdapter(activity, activity.companies, activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
