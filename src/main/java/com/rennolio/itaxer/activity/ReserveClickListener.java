package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.util.PrefsHelper;

/**
 * Reservation status button: a user with a bound taxpayer sees his reservations, any other user
 * gets the bind tip popup.
 */
class ReserveClickListener implements View.OnClickListener {
	final OrderTaxActivity activity;

	ReserveClickListener(OrderTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ifBinding defaults to false, so a user with nothing stored gets the bind tip.
		if (PrefsHelper.getInstance(activity.getApplicationContext()).getBoolean("ifBinding", false)) {
			activity.startActivity(new Intent(activity.getApplicationContext(), OrderMyActivity.class));
			activity.applyEnterAnimation();
		} else {
			activity.showBindTipPopup();
		}
	}
}
