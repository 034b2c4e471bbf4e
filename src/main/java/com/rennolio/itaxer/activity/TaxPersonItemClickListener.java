/*
 * Switches MainBigCompanyActivity to the tax station entry tapped in its popup list. It saves the
 * entry's station and taxpayer fields to prefs, shows the new names, empties the news list and
 * reloads it.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AdapterView;

class TaxPersonItemClickListener implements AdapterView.OnItemClickListener{
	
	final MainBigCompanyActivity activity;
	
	TaxPersonItemClickListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The popup is dismissed but the field is kept, unlike PopupTouchListener, which also sets
		// it to null.
		activity.popupWindow.dismiss();
		activity.company = activity.stationList.get(position);
		activity.prefs.put("taxstation_code", activity.company.getTaxstation_code());
		activity.prefs.put("taxstation_id", activity.company.getTaxstation_id());
		activity.prefs.put("taxpayer_code", activity.company.getIdentity());
		activity.prefs.put("taxpayer_name", activity.company.getCompanyName());
		activity.prefs.put("taxstation_name", activity.company.getTaxstation_name());
		activity.companyNameView.setText(activity.company.getCompanyName());
		activity.stationNameView.setText(activity.company.getTaxstation_name());
		activity.newsList.clear();
		// The handler is messaged right after clearing, so the list is redrawn for the empty data
		// while the reloads are pending.
		activity.handler.sendEmptyMessage(1);
		activity.refreshData();
		activity.loadMoreData();
	}
	
}
