/*
 * Applies a finished page load to the log screen on the handler's thread. Every message ends the
 * pull-to-refresh spinner. Only what 1, which LogResponseListener sends, also switches between the
 * empty and content layouts, builds or refreshes the adapter and may reveal the notice header, so
 * the what 0 from LogErrorListener just stops the spinner.
 */
package com.rennolio.itaxer.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.rennolio.itaxer.adapter.DeclareQueryDetailAdapter;
import com.rennolio.itaxer.bean.DeclareQueryBean;

class LogHandler extends Handler {

	final PaymentFragmentLog fragment;

	LogHandler( PaymentFragmentLog fragment ) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage( Message msg ) {
		fragment.refreshLayout.onRefreshComplete();
		// A null activity means the fragment is detached, and the views are then left as they are.
		if( msg.what == 1 && fragment.getActivity() != null) {
			if( fragment.declareList.size() > 0 ) {
				fragment.emptyLayout.setVisibility( RelativeLayout.GONE );
				fragment.contentLayout.setVisibility( RelativeLayout.VISIBLE );
			}
			else {
				fragment.emptyLayout.setVisibility( RelativeLayout.VISIBLE );
				fragment.contentLayout.setVisibility( RelativeLayout.GONE );
			}

			// The adapter is built on the first what 1 and only notified afterwards, because
			// declareList is final and refilled in place.
			if( fragment.adapter == null) {
				fragment.adapter = new DeclareQueryDetailAdapter( fragment.getActivity(), fragment.declareList, "" );
				fragment.listView.setAdapter( fragment.adapter );
			}
			else {
				fragment.adapter.notifyDataSetChanged();
			}
			// show the notice header if any payment has state "1"
			for(DeclareQueryBean bean: fragment.declareList){
				if(bean.getState().equals("1")){
					// Nothing here hides the header again, so once shown it stays until its close
					// button in PaymentFragmentLog is tapped.
					fragment.headerView.setVisibility(View.VISIBLE);
					break;
				}
			}
        }
	}
}
