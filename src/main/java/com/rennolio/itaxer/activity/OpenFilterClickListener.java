package com.rennolio.itaxer.activity;

import android.view.View;

/**
 * "More" toggles between six and all tax categories.
 */
class OpenFilterClickListener implements View.OnClickListener {

	final LawsAndRegulationsSelectActivity activity;

	OpenFilterClickListener(LawsAndRegulationsSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is passed on unchanged; open does the toggling.
		activity.open(v);
	}
}
