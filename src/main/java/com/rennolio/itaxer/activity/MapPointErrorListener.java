/*
 * Handles a failed nearby-points request for GuideTaxActivity. It shows an error toast, clears
 * nearbyPoints, closes and drops the loading dialog, and posts message 0 to the activity's
 * handler.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class MapPointErrorListener implements ErrorListener {

	final GuideTaxActivity activity;

	MapPointErrorListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		DialogUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.volleyerror), 0);
		Message msg = new Message();
		// The list is emptied so that no stale points stay shown after the failure.
		activity.nearbyPoints.clear();
		DialogUtils.dismissDialog(activity.loadingDialog);
		// Setting the reference to null means later code finds no dialog to dismiss.
		activity.loadingDialog = null;
		// 0 is not the value 1 that ActivityHandler uses to refresh the list.
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}

}
