/*
 * Closes the photo-option popup, stored on the activity of the owning ComplainClickListener, when
 * the popup's view is clicked.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

class PopupDismissListener2 implements View.OnClickListener {
    final ComplainClickListener owner;

    PopupDismissListener2(ComplainClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onClick(View v) {
        owner.activity.popupWindow.dismiss();
    }
}
