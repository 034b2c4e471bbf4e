/*
 * Click handler for the assess image that the remind-content response listener adds. It opens the
 * order assessment screen for that activity's reservationId, using the app's custom transition.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

class OrderAssessClickListener implements View.OnClickListener {
	final OrderRemainContentResponseListener listener;

	OrderAssessClickListener(OrderRemainContentResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(listener.activity.getApplicationContext(), OrderAssessActivity.class);
		intent.putExtra("reservation_id", listener.activity.reservationId);
		listener.activity.startActivity(intent);
		listener.activity.overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
	}
}
