/*
 * Any touch closes BoundTaxerUploadActivity's menuPopup and clears the field. false is returned so
 * the touch is not consumed here.
 */
package com.rennolio.itaxer.activity;

import android.view.MotionEvent;
import android.view.View;

class DismissUploadPopupListener implements View.OnTouchListener {
    final BoundTaxerUploadActivity activity;

    DismissUploadPopupListener(BoundTaxerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.menuPopup.dismiss();
        activity.menuPopup = null;
        return false;
    }
}
