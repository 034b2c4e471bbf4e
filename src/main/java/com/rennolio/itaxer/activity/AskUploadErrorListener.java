/*
 * Failure path for submitting a question, with the same steps as a failed photo upload: log it,
 * close the progress dialog and show a network problem toast.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * 提问界面的请求失败监听器(问题提交)
 */
class AskUploadErrorListener implements Response.ErrorListener {
	final AskActivity activity;

	AskUploadErrorListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			// The field is cleared after the dismiss so the shared dialog field never points at a
			// closed dialog.
			activity.progressDialog = null;
		}
		ToastUtil.show(activity, "网络问题", R.drawable.icon_know_fail, Toast.LENGTH_SHORT);
	}
}
