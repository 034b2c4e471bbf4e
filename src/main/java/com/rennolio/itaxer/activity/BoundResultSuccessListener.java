/*
 * Handles the get_taxpayer_bound reply. On code 0 both arrays are parsed into new lists and each
 * list view gets a new adapter. The hint above the second list shows only when that list has
 * entries, and the empty layout appears when both lists are empty. Any other code shows the server
 * message. The progress dialog is closed in every case.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.BoundTaxerAdapter;
import com.rennolio.itaxer.adapter.TaxPersonAdapter;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills both lists of the result screen: "items" are the bound taxpayers (first list),
 * "manual_items" the manual bindings under review (second list, with the hint above it).
 * With neither, the add-taxer button is shown.
 */
class BoundResultSuccessListener implements Listener<JSONObject> {

	final UserCenterBoundTaxerResultActivity activity;

	BoundResultSuccessListener(UserCenterBoundTaxerResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			activity.taxPersons = parse(response.optJSONArray("items"));
			activity.secondTaxPersons = parse(response.optJSONArray("manual_items"));
			if (activity.taxPersons.size() > 0) {
				// ifBinding is set to true when there is at least one bound taxpayer. An empty
				// list leaves the saved value unchanged.
				activity.preferences.put("ifBinding", true);
			}
			activity.taxPersonAdapter = new TaxPersonAdapter(activity, activity.taxPersons);
			activity.listView1.setAdapter(activity.taxPersonAdapter);
			activity.boundTaxerAdapter = new BoundTaxerAdapter(activity, activity.secondTaxPersons);
			activity.listView2.setAdapter(activity.boundTaxerAdapter);
			// INVISIBLE rather than GONE keeps the space of the hint in the layout.
			activity.hintView.setVisibility(activity.secondTaxPersons.size() > 0 ? View.VISIBLE : View.INVISIBLE);
			if (activity.taxPersons.size() == 0 && activity.secondTaxPersons.size() == 0) {
				activity.showEmptyLayout();
			}
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
		}
	}

	/**
	 * A missing array gives an empty list, so the size checks in onResponse never see null. Each
	 * bean takes the activity's serverId as its user id.
	 */
	private List<TaxPersonBean> parse(JSONArray array) {
		List<TaxPersonBean> list = new ArrayList<TaxPersonBean>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				TaxPersonBean bean = new TaxPersonBean();
				bean.setBindId(object.optString("bind_id"));
				bean.setCompanyName(object.optString("company_name"));
				bean.setIdentity(object.optString("identifier"));
				bean.setRealName(object.optString("name"));
				bean.setStatus(object.optString("status"));
				bean.setUserServerId(activity.serverId);
				list.add(bean);
			}
		}
		return list;
	}
}
