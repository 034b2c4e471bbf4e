package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * Pull-down reloads from page 1; pull-up asks for the next page.
 */
class UcenterMyFeedbackListRefreshListener implements h<ListView> {

	final UcenterMyFeedbackListActivity activity;

	UcenterMyFeedbackListRefreshListener(UcenterMyFeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			activity.pageNumber = 1;
			activity.loadList();
		} else if (refreshView.n()) {
			activity.pageNumber++;
			activity.loadList();
		}
	}
}
