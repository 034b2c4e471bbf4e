package com.rennolio.itaxer.activity;

import android.view.View;

// First button of the confirm popup: opens the declaration form
class DeclarationConfirmFirstListener implements View.OnClickListener {

    final DeclarationActivity activity;


    DeclarationConfirmFirstListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        // tagFlag is set before openBrowser(), so that call already sees "0".
        activity.tagFlag = "0";
        activity.openBrowser();
    }

}
