package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses one page of private messages. Page 1 replaces the list, later pages are appended.
 */
class UcenterMyFeedbackListSuccessListener implements Response.Listener<JSONObject> {

	final UcenterMyFeedbackListActivity activity;

	UcenterMyFeedbackListSuccessListener(UcenterMyFeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		Message message = new Message();
		if (response.optInt("code", -1) == 0) {
			if (activity.pageNumber == 1) {
				activity.feedbacks.clear();
			}
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					FeedbackBean feedback = new FeedbackBean();
					feedback.setId(item.optString("opinion_id"));
					feedback.setTitle(item.optString("title"));
					feedback.setContent(item.optString("content"));
					feedback.setCategoryName(item.optString("category_name"));
					feedback.setTime(item.optInt("ctime"));
					feedback.setIsUnread(item.optInt("is_read"));
					activity.feedbacks.add(feedback);
				}
			}
			// A full page of 20 means there may be more, so pulling is switched on.
			if (activity.feedbacks.size() > 19) {
				activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
			}
			message.what = 1;
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.kind, 0);
		}
		activity.handler.sendMessage(message);
	}
}
