/*
 * Pull-to-refresh callback for TaxChatArticleListActivity. When refreshView.m() is true it resets
 * to page 1; otherwise, when n() is true, it moves forward one page. It then reloads articles if
 * listMode is 1, or recommendations if it is 2.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

class TaxChatRefreshListener implements h<ListView> {

	final TaxChatArticleListActivity activity;
	
	TaxChatRefreshListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			// For example, after three pages this sets pageNumber back to 1, so the reply listener
			// clears the list before refilling it.
			activity.pageNumber = 1;
			if (activity.listMode == 1) {
				activity.loadArticles();
			} else if (activity.listMode == 2) {
				activity.loadRecommends();
			}
			
		} else if (refreshView.n()) {
			activity.pageNumber++;
			if (activity.listMode == 1) {
				activity.loadArticles();
			} else if (activity.listMode == 2) {
				activity.loadRecommends();
			}
		}
	}

}
