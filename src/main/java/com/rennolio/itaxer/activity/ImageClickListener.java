package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Title bar icons of the law details: back and share.
 */
class ImageClickListener implements View.OnClickListener {

	final LawsAndRegulationsDetailsActivity activity;

	ImageClickListener(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps on any other view do nothing.
		if (v.getId() == R.id.iv_back_small) {
			activity.back(v);
		} else if (v.getId() == R.id.iv_share) {
			activity.share(v);
		}
	}
}
