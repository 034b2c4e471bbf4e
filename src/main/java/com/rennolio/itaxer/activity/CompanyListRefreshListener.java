/*
 * Chooses the page for a refresh, then loads it on a new thread with CompanyListLoadRunnable.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * 下拉从第1页重新加载，上拉加载下一页
 */
class CompanyListRefreshListener implements h<ListView> {

	final MessageCompanyListViewActivity activity;

	CompanyListRefreshListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// If refreshView.m() is true the page resets to 1; otherwise, if n() is true, it grows by
		// one. If neither is true, the current page is loaded again.
		if (refreshView.m()) {
			activity.page = 1;
		} else if (refreshView.n()) {
			activity.page++;
		}
		new Thread(new CompanyListLoadRunnable(activity, activity.page)).start();
	}
}
