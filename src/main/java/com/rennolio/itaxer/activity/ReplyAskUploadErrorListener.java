/*
 * Runs when the photo upload from the reply screen fails. It logs, closes and clears the progress
 * dialog and shows a network error toast. The null check skips the dismissal when no dialog is
 * set.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * 
 * @project itaxer 此类作为回复提问界面的请求失败监听器类(照片上传)
 */
class ReplyAskUploadErrorListener implements Response.ErrorListener {
	final ReplyAskActivity activity;

	ReplyAskUploadErrorListener(ReplyAskActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			// Clearing the field makes a second call skip the dismissal.
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		ToastUtil.show(activity, "网络问题", R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
	}
}
