/*
 * Handles a failed image upload request: it logs the failure, closes the activity's progress
 * dialog and shows a short failure toast through the application context, leaving no dialog on
 * screen.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

// Volley callback for image upload failure
class ChatUploadErrorListener implements Response.ErrorListener {

    final ChatOnlineActivity activity;


    ChatUploadErrorListener(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("upload", "upload error");
        DialogUtils.dismissDialog(activity.progressDialog);
        DialogUtils.showToast(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT);
    }

}
