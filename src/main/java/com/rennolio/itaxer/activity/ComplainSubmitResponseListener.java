/*
 * Handles the reply to a complaint submission. It clears the progress dialog and re-enables the
 * camera button. On code 0 it shows a success toast and closes the screen, first opening
 * UserCenterComplainListActivity when the "complainfirst" preference is "1". Any other code,
 * including a missing one read as -1, shows a failure toast and leaves the form open for another
 * try.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONObject;

class ComplainSubmitResponseListener implements Listener<JSONObject> {
    final UserCenterComplainActivity activity;

    ComplainSubmitResponseListener(UserCenterComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        // With the field null, the complaint branch of the submit button creates a new loading
        // dialog on the next submit.
        activity.progressDialog = null;
        activity.cameraButton.setEnabled(true);
        if (response.optInt("code", -1) == 0) {
            //投诉问题请求成功
            ImageToast.showImageToast(activity, "提交成功", R.drawable.toook);
            if (activity.prefs.getString("complainfirst").equals("1")) {
                Intent intent = new Intent(activity, UserCenterComplainListActivity.class);
                activity.startActivity(intent);
                activity.finishWithAnimation();
            } else {
                activity.finishWithAnimation();
            }
        } else {
            ImageToast.showImageToast(activity, "提交失败", R.drawable.error);
            activity.cameraButton.setEnabled(true);
        }
    }
}
