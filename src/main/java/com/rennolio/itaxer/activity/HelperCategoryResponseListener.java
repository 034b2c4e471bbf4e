/*
 * Turns the category list response into HelperBean rows for HelperActivity. It fills helperList,
 * binds it to the list view through HelperAdapter, and attaches a click listener that shares the
 * same list. A missing or failing code shows the server message, and an empty item array shows a
 * notice instead.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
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
 * 业务办理类Listener
 * 
 */
class HelperCategoryResponseListener implements Listener<JSONObject> {

	final HelperActivity activity;

	HelperCategoryResponseListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	void handleResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		// A missing code reads as -1, so only an explicit 0 counts as success.
		if (response.optInt("code", -1) == 0) {
			// Every successful response replaces helperList, even when no items follow.
			activity.helperList = new ArrayList<HelperBean>();
			JSONArray items = response.optJSONArray("items");
			// When items is null or empty, emptyView is left as it was and the list view is not
			// rebound.
			if (items != null && items.length() != 0) {
				// Hidden when data is present.
				activity.emptyView.setVisibility(View.GONE);

				for (int i = 0; i < items.length(); i++) {
					HelperBean entity = new HelperBean();
					// Each element is cast to JSONObject, so an element that is not an object
					// throws ClassCastException.
					JSONObject item = (JSONObject) items.opt(i);
					String id = item.optString("category_id");
					String title = item.optString("title");
					entity.setCategory_id(id);
					entity.setTitle(title);

					activity.helperList.add(entity);
				}
				// The adapter and the click listener get the same helperList instance, so a
				// clicked position points to the row that is shown.
				activity.listView = (MyListView) activity.findViewById(R.id.listView_helper);
				HelperAdapter adapter = new HelperAdapter(activity.getApplicationContext(),
						activity.helperList);
				activity.listView.setAdapter(adapter);
				activity.listView.setOnItemClickListener(new HelperItemClickListener(
						activity, activity.helperList));
			} else {
				ToastUtil.show(activity, "没有可请求的数据",
						R.drawable.toast_smile, Toast.LENGTH_SHORT);
			}
		} else {
			// The dialog has already been closed above, so every branch ends without it.
			ToastUtil.show(activity,
					response.optString("message"), R.drawable.toast_frown,
					Toast.LENGTH_SHORT);
		}

	}

}
