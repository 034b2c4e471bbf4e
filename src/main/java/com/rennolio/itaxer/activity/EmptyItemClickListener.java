/*
 * Item click handler for MainBigCompanyActivity whose onItemClick has no body, so list taps it is
 * attached to do nothing.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener{
	
	final MainBigCompanyActivity activity;
	
	EmptyItemClickListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}
