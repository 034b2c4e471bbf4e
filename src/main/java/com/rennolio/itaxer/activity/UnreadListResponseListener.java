package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxArticleAdapter;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 未读小助手信息Listener: offset 3 appends, other modes replace the list.
 */
class UnreadListResponseListener implements Listener<JSONObject> {

	final HelperUnreadMessageActivity activity;

	UnreadListResponseListener(HelperUnreadMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		activity.refreshView.onRefreshComplete();
		if (response.optInt("code", -1) == 0) {
			if (activity.offset != 3) {
				activity.messageList.clear();
			}
			int count = HelperArticleParser.parse(response, activity.messageList,
					activity.app.getDomain());
			if (activity.messageAdapter == null) {
				activity.messageAdapter = new TaxArticleAdapter(
						activity.getApplicationContext(), activity.messageList);
				activity.listView.setAdapter(activity.messageAdapter);
				activity.listView.setOnItemClickListener(new HelperArticleClickListener(
						activity, activity.messageList));
			}
			activity.messageAdapter.notifyDataSetChanged();
			if (count == 0) {
				ToastUtil.show(activity, "没有可请求的数据", R.drawable.toast_smile,
						Toast.LENGTH_SHORT);
			}
		} else {
			ToastUtil.show(activity, response.optString("message"),
					R.drawable.toast_frown, Toast.LENGTH_SHORT);
		}
	}
}
