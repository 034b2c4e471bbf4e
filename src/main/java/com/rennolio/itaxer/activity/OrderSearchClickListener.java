/*
 * Click handler for the search dialog. It handles only the cancel button, which closes the dialog
 * activity with the app's custom transition; clicks on other views do nothing.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;

class OrderSearchClickListener implements View.OnClickListener {
	final OrderSearchDialogActivity activity;

	OrderSearchClickListener(OrderSearchDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_search_cancel_btn:
			activity.finish();
			activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			break;
		}
	}
}
