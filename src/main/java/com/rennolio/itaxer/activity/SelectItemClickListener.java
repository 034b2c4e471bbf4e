/*
 * Records a tapped entry of the category list (mode 1) or the city list (any other mode) as the
 * current selection, and highlights it through that adapter's selectedIndex.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener{
	
	final LawsAndRegulationsSelectActivity activity;
	private int mode;
	
	public SelectItemClickListener(LawsAndRegulationsSelectActivity activity, int mode){
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mode == 1){
			// The raw position indexes categories directly, with no header offset.
			activity.categoryPosition = position;
			activity.selectedCategoryId = activity.categories.get(position).getTaxCategory();
			activity.selectedCategoryName = activity.categories.get(position).getCategory_id();
			activity.categoryAdapter.selectedIndex = position;
			activity.categoryAdapter.notifyDataSetChanged();
		}else{
			// Only the category branch updates a stored position; cityPosition is left unchanged
			// here.
			activity.selectedCityName = activity.cities.get(position).getCity_id();
			activity.selectedCityId = activity.cities.get(position).getCity_name();
			activity.cityAdapter.selectedIndex = position;
			// Notifying the adapter makes the row at selectedIndex draw as selected.
			activity.cityAdapter.notifyDataSetChanged();
		}
	}
	
}
