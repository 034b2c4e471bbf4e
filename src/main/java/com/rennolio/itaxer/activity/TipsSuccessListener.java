package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.HelperAdapter;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the tips list: items[title, url].
 */
class TipsSuccessListener implements Response.Listener<JSONObject> {
	final TipsActivity activity;

	TipsSuccessListener(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) != 0) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.kind, 0);
			return;
		}
		activity.helpers = new ArrayList<HelperBean>();
		JSONArray items = response.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			HelperBean bean = new HelperBean();
			bean.setTitle(item.optString("title"));
			bean.setUrl(item.optString("url"));
			activity.helpers.add(bean);
		}
		if (activity.helpers.isEmpty()) {
			ToastUtil.show(activity, "没有可请求的数据", R.drawable.kind, 0);
		}
		activity.listView = (MyListView) activity.findViewById(R.id.listView_tips);
		activity.listView.setAdapter(new HelperAdapter(activity.getApplicationContext(),
				activity.helpers));
		activity.listView.setOnItemClickListener(new TipsItemClickListener(activity));
	}
}
