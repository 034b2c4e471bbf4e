package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.rennolio.itaxer.util.LogUtil;

/**
 * Hides the dialog; a failed code request enables the get-code button again.
 */
class BindErrorListener2 implements Response.ErrorListener {

	/**
	 * 外部类实例
	 */
	final UserCenterSetBoundActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	BindErrorListener2(UserCenterSetBoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (activity.countdownState == 1) {
			activity.getCodeView.setEnabled(true);
		}
	}
}
