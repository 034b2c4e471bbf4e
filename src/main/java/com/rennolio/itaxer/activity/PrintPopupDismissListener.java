/*
 * Sets the activity window's alpha back to fully opaque (1f) however the popup is dismissed.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Makes the screen opaque again when the print popup closes.
 */
class PrintPopupDismissListener implements PopupWindow.OnDismissListener {

	final Activity activity;

	PrintPopupDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// setAttributes is needed for the window to apply the changed alpha.
		activity.getWindow().setAttributes(lp);
	}
}
