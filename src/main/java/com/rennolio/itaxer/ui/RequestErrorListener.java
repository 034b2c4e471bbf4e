/*
 * Error listener for the invoice check requests: it closes the loading dialog and, only while the
 * fragment is attached, shows a network error toast built from the Volley error.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class RequestErrorListener implements Response.ErrorListener {

	final InputValidateFragment fragment;

	RequestErrorListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.dismissDialog(fragment.progressDialog);
		// getActivity returns null once the fragment is detached.
		if (fragment.getActivity() != null) {
			DialogUtils.showNetworkErrorToast(fragment.getActivity().getApplicationContext(), error);
		}
	}
}
