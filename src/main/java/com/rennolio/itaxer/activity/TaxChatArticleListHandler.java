/*
 * Handles TaxChatArticleListActivity messages on the handler's thread. It always closes the
 * loading dialog, then calls showList(1) for what=1, sent after articles load, or showList(2) for
 * what=2, sent after recommendations load. Other values, such as 0, only close the dialog.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import com.rennolio.itaxer.util.DialogUtils;

class TaxChatArticleListHandler extends Handler {

	final TaxChatArticleListActivity activity;
	
	TaxChatArticleListHandler(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (msg.what == 1) {
        	activity.showList(1);
        } else if (msg.what == 2) {
        	activity.showList(2);
        }
    }
}
