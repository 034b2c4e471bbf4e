/*
 * Any message, whatever its what, closes the activity's progressDialog, using the dialog the
 * shared field holds when the message arrives.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 获取绑定纳税人结束（成功或失败）后关闭加载框
 */
class DeclareHandler extends Handler {

    final DeclareActivity activity;

    DeclareHandler(DeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.progressDialog);
    }
}
