/*
 * Editor action handler for the search field. A search action or an Enter key hides the soft
 * keyboard and returns true to consume the event; anything else returns false so default handling
 * runs.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class OrderSearchEditorActionListener implements TextView.OnEditorActionListener {
	final OrderSearchDialogActivity activity;

	OrderSearchEditorActionListener(OrderSearchDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean isDone = false;
		// event is null when the action comes from the keyboard's action button, hence the null
		// check before reading the key code.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// 隐藏软键盘
			((InputMethodManager) activity.getApplicationContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			isDone = true;
		}
		return isDone;
	}
}
