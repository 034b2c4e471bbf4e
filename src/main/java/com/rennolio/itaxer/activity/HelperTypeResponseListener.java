/*
 * Handles tax helper category replies for HelperTypeActivity, and picks a branch from the response
 * code and the activity's pending requestType. A type-3 reply fills titleList, selects the first
 * title and chains a type-1 load. A type-1 reply fills helperList and binds it to the list view,
 * whose clicks open detail pages. Any other combination shows the server's message.
 */
package com.rennolio.itaxer.activity;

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
 * 业务办理类按选择加载Listener
 * 
 */
class HelperTypeResponseListener implements Listener<JSONObject> {

	final HelperTypeActivity activity;

	HelperTypeResponseListener(HelperTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		// title异步加载
		if ((response.optInt("code", -1) == 0) && (activity.requestType == 3)) {
			JSONArray items = response.optJSONArray("items");
			if (items != null && items.length() != 0) {
				// titleList is replaced only when items are present, so an empty reply keeps the
				// earlier titles.
				activity.titleList = new ArrayList<HelperBean>();
				for (int i = 0; i < items.length(); i++) {
					HelperBean entity = new HelperBean();
					JSONObject item = (JSONObject) items.opt(i);
					String id = item.optString("category_id");
					String title = item.optString("title");
					entity.setCategory_id(id);
					entity.setTitle(title);

					activity.titleList.add(entity);
				}
				// The first title becomes the default, so opening the screen causes two requests
				// in turn: type 3, then type 1 for titleList.get(0).
				activity.titleView.setText(activity.titleList.get(0).getTitle());
				activity.categoryId = activity.titleList.get(0).getCategory_id();

				new Thread(new HelperTypeLoadThread(activity, 1)).start();
			} else {
				// This branch does not dismiss the loading dialog.
				ToastUtil.show(activity, "没有可请求的数据",
						R.drawable.toast_smile, Toast.LENGTH_SHORT);
			}
		} else if ((response.optInt("code", -1) == 0)
				&& (activity.requestType == 1)) {
			activity.listView = (MyListView) activity.findViewById(R.id.listView_helper);

			// helperList is renewed on every type-1 success, so an empty reply leaves an empty
			// list.
			activity.helperList = new ArrayList<HelperBean>();
			JSONArray items = response.optJSONArray("items");
			if (items != null && items.length() != 0) {
				for (int i = 0; i < items.length(); i++) {
					HelperBean entity = new HelperBean();
					JSONObject item = (JSONObject) items.opt(i);// 第一层
					String id = item.optString("category_id");
					String title = item.optString("title");
					entity.setCategory_id(id);
					entity.setTitle(title);

					activity.helperList.add(entity);
				}
				HelperAdapter adapter = new HelperAdapter(activity.getApplicationContext(), activity.helperList);
				activity.listView.setAdapter(adapter);
				// Mode 2 makes a row click open the content page for that entry.
				activity.listView.setOnItemClickListener(new HelperTypeItemClickListener(
						activity, 2, activity.helperList));
			} else {
				// Binding an adapter over the empty list clears any rows left from the previous
				// category.
				HelperAdapter adapter = new HelperAdapter(activity.getApplicationContext(), activity.helperList);
				activity.listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				ToastUtil.show(activity, "没有可请求的数据",
						R.drawable.toast_smile, Toast.LENGTH_SHORT);
			}
			// Only the type-1 branch dismisses the loading dialog.
			DialogUtils.dismissDialog(activity.loadingDialog);

		} else {
			// The dialog is left as it is here.
			ToastUtil.show(activity,
					response.optString("message"), R.drawable.toast_frown,
					Toast.LENGTH_SHORT);
		}
	}

}
