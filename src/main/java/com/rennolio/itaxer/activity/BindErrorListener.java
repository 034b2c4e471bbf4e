/*
 * Volley error callback for the bind request. It logs the failure, closes the activity's loading
 * dialog, re-enables the submit button so the user can submit again, and shows a short
 * network-problem toast.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

/**
 * 绑定响应异常处理
 * 
 */
class BindErrorListener implements Response.ErrorListener {
	final BoundTaxerActivity activity;

	BindErrorListener(BoundTaxerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("acme map", "error");
		DialogUtils.dismissDialog(activity.loadingDialog);
		activity.submitButton.setEnabled(true);
		
		ToastUtil.show(activity, "网络问题", R.drawable.error, Toast.LENGTH_SHORT);
	}
}
