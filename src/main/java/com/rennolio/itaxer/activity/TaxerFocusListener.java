package com.rennolio.itaxer.activity;

import android.view.View;

/**
 * Scrolls the form so the field that gets the focus is in view.
 */
class TaxerFocusListener implements View.OnFocusChangeListener {

	final UserCenterBoundTaxerActivity activity;

	TaxerFocusListener(UserCenterBoundTaxerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.scrollView.smoothScrollTo(0, v.getTop());
		}
	}
}
