package com.rennolio.itaxer.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

// Volley callback for the key request; on success the result handler continues by mode, otherwise
// the verification popup asks for the SMS code the key needs
class DeclarationKeyListener implements Response.Listener<JSONObject> {

    final DeclarationActivity activity;


    DeclarationKeyListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        if (response.optInt("code", -1) == 0) {
            // The loading dialog stays open here; message 0 lets the result handler carry on.
            activity.resultHandler.sendEmptyMessage(0);
        } else {
            // The dialog is nulled so DeclarationVerifySendListener shows a fresh one when the key
            // is asked for again.
            DialogUtils.dismissDialog(activity.loadingDialog);
            activity.loadingDialog = null;
            ToastUtil.show(activity, response.optString("message"), R.drawable.toast_icon_error, 0);
            // The key is given out after the SMS check of the verification popup; without a stored
            // telephone the popup asks for the number.
            activity.showVerifyPopup(TextUtils.isEmpty(activity.telephone) ? 0 : 1);
        }
    }

}
