/*
 * When its view is clicked, dismisses whichever PopupWindow the OrderTaxActivity holds in
 * popupWindow.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

/**
 * Closes the bind tip popup.
 */
class PopupCloseListener implements View.OnClickListener {
	final OrderTaxActivity activity;

	PopupCloseListener(OrderTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Read at click time, so the window stored most recently is the one that closes.
		activity.popupWindow.dismiss();
	}
}
