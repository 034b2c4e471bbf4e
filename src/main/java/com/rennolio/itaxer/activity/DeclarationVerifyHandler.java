/*
 * Drives the get-code label from messages. A positive what is shown as the seconds left and keeps
 * the label disabled. A what of 0 or below re-enables it, restores the default text and sets the
 * blue background.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.R;

// Countdown handler for KeyCountdownTimer: shows the seconds left on the get-code button
class DeclarationVerifyHandler extends Handler {

    final DeclarationActivity activity;


    DeclarationVerifyHandler(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0) {
            activity.tvGetCode.setEnabled(false);
            activity.tvGetCode.setText(msg.what + "s重新获取");
        } else {
            activity.tvGetCode.setEnabled(true);
            activity.tvGetCode.setText("获取验证码");
            activity.tvGetCode.setBackgroundResource(R.drawable.button_blue_selector);
        }
    }

}
