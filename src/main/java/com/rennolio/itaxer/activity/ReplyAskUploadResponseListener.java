/*
 * Handles the reply to a photo upload on the reply screen. On success it joins the returned file
 * ids and starts a ReplyAskRequestThread of type 1 to post the question; otherwise it closes and
 * clears the progress dialog and shows a failure toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @project itaxer 此类作为回复提问界面的请求成功监听器类(照片上传)
 */
class ReplyAskUploadResponseListener implements Response.Listener<JSONObject> {

	final ReplyAskActivity activity;

	ReplyAskUploadResponseListener(ReplyAskActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A missing code reads as -1, so only an explicit 0 goes on to posting.
		if (response.optInt("code", -1) == 0) {
			StringBuilder builder = new StringBuilder();
			JSONArray items = response.optJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				builder.append(item.optString("file_id"));
				// A comma goes only between ids, e.g. ids a, b, c become "a,b,c" with no trailing
				// comma.
				if (i != items.length() - 1) {
					builder.append(",");
				}
			}
			String fileIds = builder.toString();
			// The progress dialog stays open on this path while the question post runs.
			new ReplyAskRequestThread(activity, 1, fileIds).start();
		} else {
			DialogUtils.dismissDialog(activity.progressDialog);
			activity.progressDialog = null;
			ImageToast.showImageToast(activity, "提交失败", R.drawable.error_toast_icon);
		}
	}
}
