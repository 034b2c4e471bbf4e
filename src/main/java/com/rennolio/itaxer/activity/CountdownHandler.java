/*
 * Updates the verification code button from countdown messages: what 1 to 100 shows the seconds
 * left, anything else restores the button's text and background, re-enables it and cancels the
 * activity's refreshTimer.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import com.rennolio.itaxer.R;

// Countdown handler for CountdownTask
class CountdownHandler extends Handler {

    final CopyOfDeclarationActivity activity;


    CountdownHandler(CopyOfDeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0 && msg.what <= 100) {
            // Example: what 42 shows "42s" followed by the resend label.
            activity.titleView.setText(new StringBuilder().append(msg.what)
                    .append("s").append("重新获取 ").toString());
        } else {
            activity.titleView.setEnabled(true);
            activity.titleView.setText("获取验证码");
            activity.titleView.setBackgroundResource(R.drawable.get_checkcode);
            activity.refreshTimer.cancel();
        }
    }

}
