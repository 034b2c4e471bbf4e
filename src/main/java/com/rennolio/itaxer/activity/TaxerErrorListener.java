/*
 * Handles a failed request of the bind-taxer screen: it logs the failure, closes the progress
 * dialog and shows a fixed "网络问题" toast, so the error's details never reach the user.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

class TaxerErrorListener implements ErrorListener {

	final UserCenterBoundTaxerActivity activity;

	TaxerErrorListener(UserCenterBoundTaxerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(activity.progressDialog);
		ToastUtil.show(activity, "网络问题", R.drawable.error, Toast.LENGTH_SHORT);
	}
}
