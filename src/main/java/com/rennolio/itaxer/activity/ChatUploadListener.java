package com.rennolio.itaxer.activity;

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
     * The progress dialog is dismissed whatever the response holds; the code it reads is not used
     * further.
     */
    public void handleUploadResponse(JSONObject jsonObject) {
        DialogUtils.dismissDialog(activity.progressDialog);
        String code = jsonObject.optString("code");
    }

}
