/*
 * Checks that the verification input is not blank, then closes the popup. It marks this taxpayer
 * in prefs under its identifier and starts a type 2 key request that sends the typed code.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

// Submits the typed verification code: the key is then asked for with it
class DeclarationVerifySendListener implements View.OnClickListener {

    final DeclarationActivity activity;


    DeclarationVerifySendListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.etInput.getText().toString().trim())) {
            ToastUtil.show(activity, "请输入验证码", R.drawable.toast_icon_error, 0);
            return;
        }
        activity.popupWindow.dismiss();
        activity.prefs.put(activity.identifier, true);
        // Reuses a loading dialog that is still open instead of stacking a second one; the
        // listeners null the field when they close it.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = DialogUtils.showLoadingDialog(activity, "正在获取秘钥...");
        }
        new DeclarationLoadTask(activity, 2).start();
    }

}
