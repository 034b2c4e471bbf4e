package com.rennolio.itaxer.util;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class UpdateErrorListener implements ErrorListener {

    final UpdateChecker checker;

    UpdateErrorListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    	LogUtil.log("ysyc map", "error");
    	// A check asked for by the user shows its loading dialog; close it and say why.
    	if (UpdateChecker.progressDialog != null && UpdateChecker.progressDialog.isShowing()) {
    		UpdateChecker.progressDialog.dismiss();
    		DialogUtils.showNetworkErrorToast(checker.context, error);
    	}
    }

}
