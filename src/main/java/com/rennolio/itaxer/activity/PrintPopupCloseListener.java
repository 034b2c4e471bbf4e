/*
 * When clicked, dismisses the single PopupWindow given at construction; that window's own dismiss
 * listener then runs.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Close image of the print popup.
 */
class PrintPopupCloseListener implements View.OnClickListener {

	final PopupWindow popupWindow;

	PrintPopupCloseListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
