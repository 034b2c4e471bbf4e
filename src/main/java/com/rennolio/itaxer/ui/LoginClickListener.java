/*
 * Handles the login popup's buttons. Every click dismisses the popup and clears the fragment's
 * reference to it, and only the confirm button opens UserCenterLoginActivity.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.UserCenterLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    LoginClickListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        fragment.loginPopup.dismiss();
        fragment.loginPopup = null;
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            Intent intent = new Intent(fragment.getActivity(), UserCenterLoginActivity.class);
            fragment.startActivity(intent);
            // Called right after startActivity so that this slide animation replaces the default
            // one for this launch.
            fragment.getActivity().overridePendingTransition(R.anim.in_left_in, R.anim.in_right_out);
        }
    }
}
