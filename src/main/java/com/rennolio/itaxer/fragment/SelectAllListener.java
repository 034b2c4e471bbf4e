package com.rennolio.itaxer.fragment;

import android.widget.CompoundButton;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;

/**
 * Reacts to the select-all box by setting the checked flag of every pending bean to match it and
 * setting the submit button's enabled state and background the same way. The adapter is then
 * redrawn so that the rows show the change.
 */
class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

	final PaymentFragment fragment;

	SelectAllListener( PaymentFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		if( isChecked ) {
			// Checking the box marks every row, and an empty list still enables submit.
			for( DeclareQueryBean bean : fragment.declareList ) {
				bean.setChecked( true );
            }
            fragment.submitButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.small_action_bar_button_selector_red));
            fragment.submitButton.setEnabled(true);
		}
		else {
			for( DeclareQueryBean bean : fragment.declareList ) {
				bean.setChecked( false );
            }
            fragment.submitButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.small_action_bar_button_pressed));
            fragment.submitButton.setEnabled(false);
		}
		// The beans were changed in place, so notifying the adapter is enough for the rows to show
		// the new state.
		fragment.adapter.notifyDataSetChanged();
	}
}
