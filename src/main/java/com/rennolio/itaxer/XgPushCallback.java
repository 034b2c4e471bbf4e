/*
 * Callback for XG push registration; both success and failure just print a separator line to
 * standard output and ignore the data, flag, error code and message.
 */
package com.rennolio.itaxer;

import com.tencent.android.tpush.XGIOperateCallback;

class XgPushCallback implements XGIOperateCallback {

    final EtaxApplication application;

    XgPushCallback(EtaxApplication outerClass) {
        this.application = outerClass;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        System.out.println("===");
    }

    @Override
    public void onSuccess(Object data, int flag) {
        System.out.println("===");
    }

}
