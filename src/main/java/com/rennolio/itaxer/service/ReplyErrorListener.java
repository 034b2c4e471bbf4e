/*
 * Volley error callback for the reply poll: the error object is not inspected, only a fixed
 * message is logged.
 */
package com.rennolio.itaxer.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 轮询失败只记日志，下一次轮询再试
 */
class ReplyErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.log("ysyc", "reply polling error");
	}
}
