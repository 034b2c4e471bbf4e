/*
 * Handles a laws-list reply: it first stops the progress dialog and refresh animation, then on
 * code 0 rebuilds or extends activity.laws from the "items" array, mapping each JSON object to a
 * bean with an absolute url. The adapter and click listener are created on the first successful
 * reply and reused afterwards.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.LawsAdapter;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Laws list response: page 1 replaces the list, later pages append.
 */
class LawsSuccessListener implements Response.Listener<JSONObject> {

	final LawsAndRegulationsActivity activity;

	LawsSuccessListener(LawsAndRegulationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject result) {
		// Done before the code check, so a failed reply also releases the loading UI.
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.refreshListView.onRefreshComplete();
		if (result.optInt("code", -1) != 0) {
			ToastUtil.show(activity, result.optString("message"), R.drawable.load_error, 0);
			return;
		}
		// On page 1 the old rows are dropped even when the new page turns out to be empty.
		if (activity.pageNumber == 1) {
			activity.laws.clear();
		}
		JSONArray arr = result.optJSONArray("items");
		// An empty or missing array only shows a toast and still falls through to notify the
		// adapter, so after a page-1 clear the list appears empty.
		if (arr == null || arr.length() == 0) {
			ToastUtil.show(activity, "没有可请求的数据", R.drawable.load_failed, 0);
		} else {
			for (int i = 0; i < arr.length(); i++) {
				LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
				JSONObject obj = (JSONObject) arr.opt(i);
				bean.setCategory_id(obj.optString("category_id"));
				bean.setArticle_id(obj.optString("article_id"));
				bean.setLawsTitle(obj.optString("title"));
				bean.setLawsCode(obj.optString("laws_num"));
				// The relative url from the reply is joined onto the fixed portal base by
				// UrlBuilder.
				bean.setUrl(UrlBuilder.build("http://portal.example", obj.optString("url")));
				bean.setLawsDate(obj.optString("input_time"));
				activity.laws.add(bean);
			}
		}
		// Later replies skip this block and only call notifyDataSetChanged on the existing
		// adapter.
		if (activity.adapter == null) {
			activity.adapter = new LawsAdapter(activity.getApplicationContext(), activity.laws);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new LawsItemClickListener(activity));
		}
		activity.adapter.notifyDataSetChanged();
	}
}
