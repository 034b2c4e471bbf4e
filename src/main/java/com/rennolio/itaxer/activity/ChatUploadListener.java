package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

// Volley callback for image upload
class ChatUploadListener implements Response.Listener<JSONObject> {

    final ChatOnlineActivity activity;


    ChatUploadListener(ChatOnlineActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleUploadResponse(response);
    }


    /**
     * The progress dialog is dismissed whatever the response holds; a non-zero code is reported to
     * the user.
     */
    public void handleUploadResponse(JSONObject jsonObject) {
        DialogUtils.dismissDialog(activity.progressDialog);
        String code = jsonObject.optString("code");
        if (!code.isEmpty() && !"0".equals(code)) {
            DialogUtils.showToast(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT);
        }
    }

}
