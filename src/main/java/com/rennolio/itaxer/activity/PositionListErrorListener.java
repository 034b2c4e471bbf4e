/*
 * Runs when a position list request fails. It logs and posts a message with what 0 to the
 * activity's handler. That is the failure value, as opposed to the 1 set by the response listener
 * on success.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 
 * @project itaxer 监听器类
 */
class PositionListErrorListener implements Response.ErrorListener {

	final PositionListActivity activity;

	PositionListErrorListener(PositionListActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc map", "error");
		Message msg = new Message();
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}

}
