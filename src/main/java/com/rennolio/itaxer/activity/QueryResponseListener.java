/*
 * Parses a declaration query reply. Code 0 rebuilds activity.items from the items array, one
 * DeclareQueryBean per entry; any other code shows the reply's message as an error toast and
 * leaves items as they were. In both cases it then sends what 1 to the activity's handler.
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
 * Replaces the batch's declarations with the reply's items; the handler shows them.
 */
class QueryResponseListener implements Response.Listener<JSONObject> {

	final DeclarationQueryActivity activity;

	QueryResponseListener(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A missing code reads as -1 and so counts as a failure.
		if (response.optInt("code", -1) == 0) {
			// Cleared before parsing, so a code 0 reply with no items array leaves the list empty
			// rather than holding the old entries.
			activity.items.clear();
			JSONArray items = response.optJSONArray("items");
			if (items != null) {
				for (int i = 0; i < items.length(); i++) {
					// optJSONObject returns null for an entry that is not an object, and the
					// optString calls below would then throw NullPointerException.
					JSONObject item = items.optJSONObject(i);
					DeclareQueryBean bean = new DeclareQueryBean();
					bean.setDeclareItemName(item.optString("item_name"));
					bean.setTaxernumber(item.optString("taxernumber"));
					bean.setTaxable_date_begin(item.optString("taxable_date_begin"));
					bean.setTaxable_date_end(item.optString("taxable_date_end"));
					bean.setDeclareDate(item.optString("declare_date"));
					bean.setYnse(item.optString("ynse"));
					bean.setYjse(item.optString("yjse"));
					bean.setYbtse(item.optString("ybtse"));
					bean.setFlag(item.optString("flag"));
					activity.items.add(bean);
				}
			}
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
		}
		// Sent on both paths, so the handler also runs after a failed reply.
		activity.handler.sendEmptyMessage(1);
	}
}
