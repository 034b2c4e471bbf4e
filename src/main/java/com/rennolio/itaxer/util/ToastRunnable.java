/*
 * Replaces the shared toast held in ToastUtil.currentToast. Any previous toast is cancelled and
 * cleared before a new short toast is shown, so quick successive messages replace one another
 * instead of waiting in line.
 */
package com.rennolio.itaxer.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastRunnable implements Runnable {

	private final String message;

	private final Activity activity;

	public ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (ToastUtil.currentToast != null) {
			ToastUtil.currentToast.cancel();
			ToastUtil.currentToast = null;
		}
		ToastUtil.currentToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		ToastUtil.currentToast.show();
	}
}
