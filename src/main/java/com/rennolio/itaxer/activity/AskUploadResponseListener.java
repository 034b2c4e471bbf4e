/*
 * Handles the server reply to a photo upload on the ask screen. On success it joins the returned
 * file ids and starts an AskSubmitThread in mode 1 with them; otherwise it closes and clears the
 * progress dialog and shows a failure toast.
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
 * @project itaxer 监听器类(提问界面,处理请求成功事件)
 */
class AskUploadResponseListener implements Response.Listener<JSONObject> {
	final AskActivity activity;

	AskUploadResponseListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A missing code reads as -1, so only an explicit 0 goes on to the submit step.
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
			// The progress dialog is not dismissed on this path; it stays open while the submit
			// runs.
			new AskSubmitThread(activity, 1, fileIds).start();
		} else {
			DialogUtils.dismissDialog(activity.progressDialog);
			activity.progressDialog = null;
			ImageToast.showImageToast(activity, "提交失败", R.drawable.ic_action_cancel_2);
		}
	}
}
