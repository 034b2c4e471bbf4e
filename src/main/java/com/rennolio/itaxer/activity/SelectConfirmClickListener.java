/*
 * Returns the current category and city selections to the caller with result code 1 and closes the
 * screen through finishWithAnimation. The values come from the fields that SelectItemClickListener
 * and LawsAndRegulationsSelectListener set.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

class SelectConfirmClickListener implements View.OnClickListener{
	
	final LawsAndRegulationsSelectActivity activity;
	
	SelectConfirmClickListener(LawsAndRegulationsSelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("tax_category", activity.selectedCategoryId);
		intent.putExtra("area", activity.selectedCityId);
		intent.putExtra("category_id", activity.selectedCategoryName);
		intent.putExtra("city_id", activity.selectedCityName);
		// The result is set before finishing, so the caller receives these extras.
		activity.setResult(1, intent);
		activity.finishWithAnimation();
	}
	
}
