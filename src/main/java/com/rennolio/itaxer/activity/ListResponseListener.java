/*
 * Turns the pending-declaration reply into the flat list that DeclarationInfoListActivity shows,
 * with section rows interleaved with item rows in activity.items. On success the list is rebuilt
 * from scratch; on failure the old rows stay and the server message is toasted. Both paths post
 * message 1 so ListHandler updates the screen.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each taxpayer of the reply becomes a section row (its name as title) followed by its pending
 * declarations.
 */
class ListResponseListener implements Response.Listener<JSONObject> {

	final DeclarationInfoListActivity activity;

	ListResponseListener(DeclarationInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response.optInt("code", -1) == 0) {
			// Cleared on every successful reply, so repeating the load never duplicates rows.
			activity.items.clear();
			JSONArray groups = response.optJSONArray("items");
			// A missing "items" array leaves the list empty; the null check is part of the loop
			// condition.
			for (int i = 0; groups != null && i < groups.length(); i++) {
				JSONObject group = groups.optJSONObject(i);
				DeclareQueryBean section = new DeclareQueryBean();
				// The section row carries only the company name, and ListItemClickListener ignores
				// taps on it.
				section.setSection(DeclareQueryBean.SECTION);
				section.setTax_name(group.optString("company_name"));
				activity.items.add(section);
				JSONArray list = group.optJSONArray("list");
				for (int j = 0; list != null && j < list.length(); j++) {
					JSONObject item = list.optJSONObject(j);
					DeclareQueryBean bean = new DeclareQueryBean();
					bean.setSection(DeclareQueryBean.ITEM);
					// Each item takes its taxpayer number from the enclosing group, not from the
					// item; example: groups of 3 and 1 items give 6 rows: section, 3 items,
					// section, 1 item.
					bean.setTaxernumber(group.optString("identifier"));
					bean.setId(item.optString("id"));
					bean.setDeclareItemName(item.optString("item_name"));
					bean.setTaxable_date_begin(item.optString("taxable_date_begin"));
					bean.setTaxable_date_end(item.optString("taxable_date_end"));
					bean.setYbtse(item.optString("ybtse"));
					// Rows whose type is "0" open the detail screen when tapped; others open the
					// payment screen.
					bean.setType(item.optString("type"));
					activity.items.add(bean);
				}
			}
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
		}
		activity.handler.sendEmptyMessage(1);
	}
}
