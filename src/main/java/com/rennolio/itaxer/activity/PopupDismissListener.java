/*
 * When the menu popup closes, plays a rotation on the activity's menuButton from 45 degrees back
 * to 0.
 */
package com.rennolio.itaxer.activity;

import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.rennolio.itaxer.util.RotateUtil;

/**
 * Turns the menu icon back when the menu closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SaasAeticleWebViewActivity activity;

	PopupDismissListener(SaasAeticleWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// Angles are in degrees; the animation runs from 45 back to 0.
		RotateAnimation animation = RotateUtil.createRotateAnimation(45F, 0F);
		activity.menuButton.startAnimation(animation);
		// startNow begins the animation at once instead of waiting for the view's next draw.
		animation.startNow();
	}
}
