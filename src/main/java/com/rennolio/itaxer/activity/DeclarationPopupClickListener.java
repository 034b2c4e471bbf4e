/*
 * Handles the two buttons of the verification popup. Get-code makes sure a phone number is known,
 * storing a typed one into the shared telephone field, then starts the countdown and a type 4
 * request that asks for a code for that number. Clear empties the code input.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

// Click listener of the verification popup: get code, clear input
class DeclarationPopupClickListener implements View.OnClickListener {

    final DeclarationActivity activity;


    DeclarationPopupClickListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Without a stored telephone the number typed in the confirm field is used.
                if (TextUtils.isEmpty(activity.telephone)) {
                    String phone = activity.etConfirm.getText().toString().trim();
                    // An invalid number stops here, before the countdown and the request start.
                    if (!NetworkUtil.isValidPhone(phone)) {
                        ToastUtil.show(activity, "请输入正确的手机号", R.drawable.toast_icon_error, 0);
                        return;
                    }
                    activity.telephone = phone;
                }
                activity.startCountdown();
                new DeclarationLoadTask(activity, 4).start();
                break;
            case R.id.btn_clear_input:
                activity.etInput.setText("");
                break;
            default:
                break;
        }
    }

}
