/*
 * When a view with id forget_person_phone gains focus, shows the name field's clear button if the
 * name text is non-empty and hides it if the text is empty.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;

class ChangeNameFocusListener implements View.OnFocusChangeListener {
    final UserCenterChangeNameActivity activity;

    ChangeNameFocusListener(UserCenterChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.forget_person_phone) {
            String name = activity.nameInput.getText().toString();
            // Losing focus changes nothing, so the button keeps whatever state it already had.
            if (hasFocus) {
                if (!TextUtils.isEmpty(name) ) {
                    activity.clearButton.setVisibility(View.VISIBLE);
                } else {
                    activity.clearButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
