/*
 * Closes the query activity's progressDialog on every message, ignoring what and obj, so both
 * success and failure paths can post any message to end the wait.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 申报列表请求结束（成功或失败）后关闭加载框
 */
class DeclareQueryHandler extends Handler {

    final DeclareQueryActivity activity;

    DeclareQueryHandler(DeclareQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.progressDialog);
    }
}
