/*
 * Handles the two chained responses of the laws filter screen, telling them apart by the
 * activity's requestStep. Step 0 fills the category list, marks the entry matching
 * activity.taxCategory and starts the step 1 request. Step 1 fills the city list the same way
 * against activity.area and closes the progress dialog. In both steps the first list entry becomes
 * the default selection, and any other response closes the dialog and shows the server message.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class LawsAndRegulationsSelectListener implements Response.Listener{
	
	final LawsAndRegulationsSelectActivity activity;
	
	LawsAndRegulationsSelectListener(LawsAndRegulationsSelectActivity activity){
		this.activity = activity;
	}
	
	public void onResult(JSONObject result) {
		if(result.optInt("code", -1) == 0 && activity.requestStep == 0){
			
			JSONArray arr = result.optJSONArray("items");
			
			if(arr == null || arr.length() == 0){
				activity.filterLayout.setVisibility(View.GONE);
				activity.categoryGrid.setVisibility(View.GONE);
				activity.selectedCategoryId = activity.categories.get(0).getTaxCategory();
				activity.selectedCategoryName = activity.categories.get(0).getCategory_id();
				// Even with no categories the step moves on and the city request still runs, with
				// the filter controls hidden.
				activity.requestStep = 1;
				activity.requestFilterData();
				return;
			}
			
			activity.requestStep = 1;
			
			// The city request is started before the categories are parsed; the progress dialog
			// stays open until the step 1 response or the error listener closes it.
			activity.requestFilterData();
			
			for(int i = 0;i < arr.length(); i++){
				LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
				JSONObject obj = (JSONObject) arr.opt(i);
				bean.setCategory_id(obj.optString("category_id"));
				bean.setTaxCategory(obj.optString("title"));
				activity.categories.add(bean);
				if(activity.taxCategory.equals(bean.getTaxCategory())){
					// Selected positions are one past the response index; for example, a match at
					// i = 2 selects position 3.
					activity.categoryAdapter.selectedIndex = i + 1;
					activity.categoryPosition = i + 1;
				}
			}
			
			// With fewer than six categories the arrow is hidden; INVISIBLE keeps its space in the
			// layout.
			if(activity.categories.size() < 6){
				activity.arrowIcon.setVisibility(View.INVISIBLE);
			}else{
				activity.arrowIcon.setVisibility(View.VISIBLE);
			}
			
			activity.categoryAdapter.notifyDataSetChanged();
			
			activity.selectedCategoryId = activity.categories.get(0).getTaxCategory();
			activity.selectedCategoryName = activity.categories.get(0).getCategory_id();
			
		}
		else if(result.optInt("code", -1) == 0 && activity.requestStep == 1){
			
			// Only step 1 closes the dialog on success, because it is the last request in the
			// chain.
			DialogUtils.dismissDialog(activity.progressDialog);
			
			JSONArray arr = result.optJSONArray("items");
			
			if(arr == null || arr.length() == 0){
				activity.selectedCityId = activity.cities.get(0).getCity_name();
				activity.selectedCityName = activity.cities.get(0).getCity_id();
				return;
			}
			
			for(int i = 0;i < arr.length(); i++){
				LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
				JSONObject obj = (JSONObject) arr.opt(i);
				bean.setCity_id(obj.optString("city_id"));
				bean.setCity_name(obj.optString("city_name"));
				activity.cities.add(bean);
				if(activity.area.equals(bean.getCity_name())){
					// Uses the same one-past offset as the category branch, so a match at i = 0
					// selects position 1.
					activity.cityAdapter.selectedIndex = i + 1;
					activity.cityPosition = i + 1;
				}
			}
			activity.cityAdapter.notifyDataSetChanged();
			
			activity.selectedCityId = activity.cities.get(0).getCity_name();
			activity.selectedCityName = activity.cities.get(0).getCity_id();
			
		}else{
			DialogUtils.dismissDialog(activity.progressDialog);
			ToastUtil.show(activity, result.optString("message"), R.drawable.load_error, 0);
		}
	}

	@Override
	public void onResponse(Object response) {
		onResult((JSONObject)response);
	}
	
}
