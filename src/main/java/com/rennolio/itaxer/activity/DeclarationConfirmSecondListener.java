/*
 * Dismisses the activity's shared popupWindow and does nothing else; unlike the first button it
 * leaves tagFlag as it is and opens no browser.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

// Second button of the confirm popup: cancels
class DeclarationConfirmSecondListener implements View.OnClickListener {

    final DeclarationActivity activity;


    DeclarationConfirmSecondListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }

}
