/*
 * Handles a failed pending-list request by logging it and, if the fragment is still attached,
 * showing a network error toast. It sends no handler message, so the list stays as it was.
 */
package com.rennolio.itaxer.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class PendingErrorListener implements Response.ErrorListener {

	final PaymentFragment fragment;

	PendingErrorListener( PaymentFragment fragment ) {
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
