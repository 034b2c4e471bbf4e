/*
 * Closes the declaration activity's popupWindow on click; it holds no state beyond the owning
 * activity.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

// Click listener to dismiss the popup window
class DeclarationDismissListener implements View.OnClickListener {

    final DeclarationActivity activity;


    DeclarationDismissListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }

}
