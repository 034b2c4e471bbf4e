/*
 * Closes the upload menu popup on any touch of its layout and clears the activity's menuPopup
 * field. Returning false leaves the touch unconsumed, so the view's own touch handling still runs.
 */
package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupListener implements View.OnTouchListener {
    final ShowUploadMenuListener menuListener;

    DismissPopupListener(ShowUploadMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        menuListener.activity.menuPopup.dismiss();
        menuListener.activity.menuPopup = null;
        return false;
    }
}
