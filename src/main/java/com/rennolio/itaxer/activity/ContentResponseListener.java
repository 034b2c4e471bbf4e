/*
 * Handles a reply for a page of help articles. The dialog and the pull state end on every reply.
 * Code 0 then parses the items into helperList through HelperArticleParser; any other code shows
 * the server message.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxCategoryAdapter;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 业务办理内容Listener: page 3 appends, other pages replace the list.
 */
class ContentResponseListener implements Listener<JSONObject> {

	final HelperTypeContentActivity activity;

	ContentResponseListener(HelperTypeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		activity.refreshView.onRefreshComplete();
		if (response.optInt("code", -1) == 0) {
			// activity.page holds the ContentLoader mode. Mode 3 keeps the earlier items and
			// appends; every other mode starts from an empty list.
			if (activity.page != 3) {
				activity.helperList.clear();
			}
			int count = HelperArticleParser.parse(response, activity.helperList,
					activity.app.getDomain());
			// The adapter and the click listener are created only on the first successful reply.
			// Later replies just notify, because both read the same helperList.
			if (activity.contentAdapter == null) {
				activity.contentAdapter = new TaxCategoryAdapter(
						activity.getApplicationContext(), activity.helperList);
				activity.listView.setAdapter(activity.contentAdapter);
				activity.listView.setOnItemClickListener(new HelperArticleClickListener(
						activity, activity.helperList));
			}
			activity.contentAdapter.notifyDataSetChanged();
			// Zero parsed items shows the "no data" toast. In mode 3 the earlier items stay
			// visible; in any other mode the list is left empty.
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
