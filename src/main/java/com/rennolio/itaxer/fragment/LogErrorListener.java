package com.rennolio.itaxer.fragment;

import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * Network failure for the log: it logs and toasts only. No handler message is sent, so the refresh
 * spinner is not stopped here.
 */
class LogErrorListener implements com.android.volley.Response.ErrorListener {

	final PaymentFragmentLog fragment;

	LogErrorListener( PaymentFragmentLog fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse( VolleyError error ) {
        LogUtil.log("ysyc map", "error");
		if( fragment.getActivity() != null) {
			DialogUtils.showNetworkErrorToast( fragment.getActivity().getApplicationContext(), error );
		}
	}
}
