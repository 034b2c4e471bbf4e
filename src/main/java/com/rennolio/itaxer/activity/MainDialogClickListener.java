/*
 * Shared click handler for the login popup's buttons: any button closes the popup, and only
 * btn_login goes on to open the login screen.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

// Click listener for the login popup
class MainDialogClickListener implements View.OnClickListener {

    final CopyOfMainActivity activity;


    MainDialogClickListener(CopyOfMainActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View view) {
        // Dismiss popup window
        activity.loginPopup.dismiss();
        // Clearing the field drops the reference to the closed popup.
        activity.loginPopup = null;

        if (view.getId() == R.id.btn_login) {
            Intent intent = new Intent(activity
                    .getApplicationContext(),
                    UserCenterLoginActivity.class);
            activity.startActivity(intent);
            // Same in/out transition used when other screens open.
            activity.overridePendingTransition(R.anim.in,
                    R.anim.out);
        }
    }

}
