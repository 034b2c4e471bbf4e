/*
 * Click handler that runs the remind-content activity's loadDetail for any view it is set on.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

class OrderRemainContentClickListener implements View.OnClickListener {
	final OrderRemainContentActivity activity;

	OrderRemainContentClickListener(OrderRemainContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadDetail();
	}
}
