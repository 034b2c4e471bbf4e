/*
 * Handles a failed request of the second login screen the same way: logs, closes the progress
 * dialog if present and shows one fixed toast whatever the VolleyError holds.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

class LoginErrorListener1 implements Response.ErrorListener {

	final UserCenterLoginActivity1 activity;

	LoginErrorListener1(UserCenterLoginActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		ToastUtil.show(activity, "网络问题", R.drawable.tips_error, 0);
	}
}
