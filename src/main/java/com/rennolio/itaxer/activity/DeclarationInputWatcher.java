package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

// Enables the clear button of the verification popup only while a code is typed
class DeclarationInputWatcher implements TextWatcher {

    final DeclarationActivity activity;


    DeclarationInputWatcher(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including setText("") from the clear button, which disables
        // the button again.
        activity.btnClearInput.setEnabled(s.length() > 0);
    }

}
