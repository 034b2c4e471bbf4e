/*
 * Callback from the refresh view that either restarts the list from page 1 or moves to the next
 * page, depending on two state checks on that view.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CompanyRefreshListener implements com.handmark.pulltorefresh.library.h<ListView> {
	
	final MainBigCompanyActivity activity;
	
	CompanyRefreshListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		//下拉刷新
		if(refreshView.m()){
			//刷新最新内容
			activity.pageIndex = 1;
			// Only the first branch also reloads the unread count; the page index is set to 1
			// before any of these reloads run.
			activity.refreshData();
			activity.loadMoreData();
			activity.loadUnreadCount();
		}else if(refreshView.n()){//加载更多
			// The page number only grows here and is reset only by the first branch.
			activity.pageIndex++;
			activity.refreshData();
		}
	}

	
}
