package com.rennolio.itaxer.fragment;

import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

/**
 * Network failure for the log: it logs, toasts, steps a failed next page back, and sends the handler
 * an empty message that stops the refresh spinner.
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
		if( fragment.pageNumber > 1 ) {
			fragment.pageNumber--;
		}
		fragment.handler.sendEmptyMessage( 0 );
	}
}
