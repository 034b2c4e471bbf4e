/*
 * Keeps the clear button in step with nameInput while the user types: visible for non-empty text,
 * gone for empty text. This matches the rule ChangeNameFocusListener applies when the field gains
 * focus.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ChangeNameTextWatcher implements TextWatcher {
    final UserCenterChangeNameActivity activity;

    ChangeNameTextWatcher(UserCenterChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while the field is not focused, such as text set from code, leave the button
        // as it is.
        if (activity.nameInput.isFocused()) {
            String name = activity.nameInput.getText().toString();
            if (!TextUtils.isEmpty(name) ) {
                activity.clearButton.setVisibility(View.VISIBLE);
            } else {
                activity.clearButton.setVisibility(View.GONE);
            }
        }
    }
}
