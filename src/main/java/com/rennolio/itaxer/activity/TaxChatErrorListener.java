/*
 * On a failed TaxChatActivity request, posts what=0 to the activity's handler, which closes the
 * loading dialog without refreshing. It then shows a network-error toast and logs.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.LogUtil;

class TaxChatErrorListener implements ErrorListener {

	final TaxChatActivity activity;

	TaxChatErrorListener(TaxChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        Message msg = new Message();
        msg.what = 0;
        activity.handler.sendMessage(msg);
		DialogUtils.showNetworkErrorToast(activity.getApplicationContext(), error);
		LogUtil.log("ysyc", "error");
	}

}
