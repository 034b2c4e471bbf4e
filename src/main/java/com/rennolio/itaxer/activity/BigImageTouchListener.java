/*
 * Closes ShowBigImageActivity on any touch event on the view this listener is attached to.
 */
package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

class BigImageTouchListener implements View.OnTouchListener {

	final ShowBigImageActivity activity;
	
	BigImageTouchListener(ShowBigImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
