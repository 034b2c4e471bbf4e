/*
 * Handles the server reply to a complaint's file upload by first closing the activity's progress
 * dialog. On code 0 it joins the returned file ids into one comma-separated string and starts a
 * ComplainSubmitThread in mode 2 with it. Otherwise it shows an error toast and re-enables the
 * camera button.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ImageToast;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ComplainFileIdsResponseListener implements Listener<JSONObject> {
    final UserCenterComplainActivity activity;

    ComplainFileIdsResponseListener(UserCenterComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        // Reset after dismissal so the field no longer refers to the closed dialog.
        activity.progressDialog = null;
        // A reply without a code counts as -1 and takes the failure branch.
        if (response.optInt("code", -1) == 0) {

            //文件提交成功
            StringBuilder fileIds = new StringBuilder();
            JSONArray array = response.optJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                fileIds.append(obj.optString("file_id"));
                // The comma is left off after the last item, so ids a, b and c give "a,b,c".
                if (i != array.length() - 1) {
                    fileIds.append(",");
                }
            }
            String fileIdString = fileIds.toString();

            new ComplainSubmitThread(activity, 2, fileIdString).start();
        } else {
            ImageToast.showImageToast(activity, "提交失败", R.drawable.error);
            activity.cameraButton.setEnabled(true);
        }
    }
}
