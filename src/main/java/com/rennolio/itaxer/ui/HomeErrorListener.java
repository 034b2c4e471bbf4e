/*
 * Receives failed home-screen requests from Volley and only writes a log line. The fragment
 * reference is stored but not read, and no view changes.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.util.LogUtil;

/**
 * 请求错误回调
 * @see HomeFragment
 */
class HomeErrorListener implements Response.ErrorListener {

    final HomeFragment fragment;

    HomeErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("ysyc map", "error");
    }

}
