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
    	// Errors are only logged; the user sees no message.
    	LogUtil.log("ysyc map", "error");
    }

}
