/*
 * Parses a successful response into TaxPersonBean entries and replaces activity.stationList with
 * them; taxpayer_code goes into identity and taxpayer_name into companyName. Nothing is shown to
 * the user, and a failed code leaves the list untouched.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.bean.TaxPersonBean;

import org.json.JSONArray;
import org.json.JSONObject;

class TaxPersonListListener implements Response.Listener{
	final MainBigCompanyActivity activity;
	
	TaxPersonListListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}
	
	public void onResult(JSONObject result) {
		if(result.optInt("code", -1) == 0){
			JSONArray arr = result.optJSONArray("items");
			if(arr != null){
				// Clearing happens only when items is present, so an empty array empties the list
				// while a missing one keeps it.
				activity.stationList.clear();
				for(int i = 0;i < arr.length(); i++){
					// optJSONObject returns null for an element that is not an object, which would
					// make the optString calls below throw.
					JSONObject item = arr.optJSONObject(i);
					TaxPersonBean bean = new TaxPersonBean();
					bean.setTaxstation_id(item.optString("taxstation_id"));
					bean.setTaxstation_code(item.optString("taxstation_code"));
					bean.setTaxstation_name(item.optString("taxstation_name"));
					bean.setIdentity(item.optString("taxpayer_code"));
					bean.setCompanyName(item.optString("taxpayer_name"));
					activity.stationList.add(bean);
				}
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		onResult((JSONObject)response);
	}
	
}
