package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup outside its buttons closes it; returning false lets the touch go on.
 */
class DeclarationMessageTouchListener implements View.OnTouchListener {

    final DeclarationActivity activity;


    DeclarationMessageTouchListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch closes the popup. PopupWindow.dismiss() returns at once when the popup is no
        // longer showing.
        activity.popupWindow.dismiss();
        return false;
    }

}
