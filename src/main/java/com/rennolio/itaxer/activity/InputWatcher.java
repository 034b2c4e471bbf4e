/*
 * Switches the chat send button between two states as the input changes. Non-empty text sets
 * hasInput and shows the labelled text-send button; empty text clears hasInput and shows the
 * unlabelled more button.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import com.rennolio.itaxer.R;

class InputWatcher implements TextWatcher {
    final ChatOnlineActivity activity;

    InputWatcher(ChatOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the final length is checked, so deleting the last character (length 0) switches
        // back to the more button.
        if (s.length() > 0) {
            activity.hasInput = true;
            activity.sendButton.setBackgroundResource(R.drawable.message_send_txt_button);
            activity.sendButton.setText("发送");
        } else {
            activity.hasInput = false;
            activity.sendButton.setBackgroundResource(R.drawable.message_send_more_button);
            activity.sendButton.setText("");
        }
    }
}
