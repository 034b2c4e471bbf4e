/*
 * Pull-to-refresh callback of the complaint list that sets activity.pageNumber from the pull
 * direction and then calls requestList; ListResponseListener2 reads the same pageNumber to choose
 * between replacing and appending rows.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * Pull-down reloads page 1; pull-up asks for the next page.
 */
class ListRefreshListener2 implements h<ListView> {

	final UserCenterComplainListActivity activity;

	ListRefreshListener2(UserCenterComplainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// When neither m() nor n() is true, pageNumber stays as it is and nothing is requested.
		if (refreshView.m()) {
			activity.pageNumber = 1;
			activity.requestList();
		} else if (refreshView.n()) {
			activity.pageNumber++;
			activity.requestList();
		}
	}
}
