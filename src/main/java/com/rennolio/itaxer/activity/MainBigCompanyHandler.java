/*
 * Finishes a company news load whatever message arrives: it closes the loading dialog, shows the
 * empty layout only when newsList has no entries, ends the refresh state and notifies the adapter.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainBigCompanyHandler extends Handler{
	
	final MainBigCompanyActivity activity;
	
	MainBigCompanyHandler(MainBigCompanyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg){
		activity.loadingDialog.dismiss();
		// The check runs on each message, so clearing newsList before sending one makes the empty
		// layout appear.
		if(activity.newsList.size() > 0){
			activity.emptyLayout.setVisibility(View.GONE);
		}else{
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
		activity.refreshList.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
	
}
