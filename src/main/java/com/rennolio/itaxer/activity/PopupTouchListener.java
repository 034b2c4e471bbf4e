/*
 * Any touch closes MainBigCompanyActivity's popup and clears the field; returning false leaves the
 * event unconsumed, so normal touch handling goes on.
 */
package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	
	final MainBigCompanyActivity activity;
	
	PopupTouchListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.popupWindow.dismiss();
		activity.popupWindow = null;
		return false;
	}
	
}
