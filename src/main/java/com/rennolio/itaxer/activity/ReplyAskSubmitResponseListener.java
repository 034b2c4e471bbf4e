/*
 * Handles the reply to the question post. The progress dialog is closed and cleared first on every
 * reply. Code 0 then shows a success toast and closes the screen, and anything else shows a
 * failure toast with the screen left open.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONObject;

/**
 * 
 * @project itaxer 此类作为回复提问界面的请求成功监听器类(用户数据上传)
 */
class ReplyAskSubmitResponseListener implements Response.Listener<JSONObject> {
	final ReplyAskActivity activity;

	ReplyAskSubmitResponseListener(ReplyAskActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		activity.progressDialog = null;
		// A missing code reads as -1 and counts as failure.
		if (response.optInt("code", -1) == 0) {
			ImageToast.showImageToast(activity, "提交成功", R.drawable.ok_toast_icon);
			activity.finishWithAnimation();
		} else {
			ImageToast.showImageToast(activity, "提交失败", R.drawable.error_toast_icon);
		}
	}
}
