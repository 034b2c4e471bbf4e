/*
 * Marks the current message as read when the message popup is clicked. It dismisses the popup,
 * saves the read flag with the message date as its identity, and swaps the icon.
 */
package com.rennolio.itaxer.ui;

import android.view.View;
import com.rennolio.itaxer.R;

class ReadMessageClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    ReadMessageClickListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        fragment.messagePopup.dismiss();
        fragment.prefs.put("isreadmsg", true);
        fragment.prefs.put("idmsg", fragment.messageDate);
        fragment.messageIcon.setBackgroundResource(R.drawable.message_no);
    }
}
