/*
 * Dismiss callback of the activity's popup menu: it builds a rotation from 45 back to 0 degrees
 * with RotateUtil and plays it on the share button at once.
 */
package com.rennolio.itaxer.activity;

import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.rennolio.itaxer.util.RotateUtil;

/**
 * Turns the menu icon back when the menu closes.
 */
class HelperDismissListener implements PopupWindow.OnDismissListener {
	final HelperWebViewActivity activity;

	HelperDismissListener(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		RotateAnimation animation = RotateUtil.createRotateAnimation(45, 0);
		activity.shareButton.startAnimation(animation);
		animation.startNow();
	}
}
