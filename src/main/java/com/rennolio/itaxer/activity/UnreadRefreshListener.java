package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * A pull down reloads page 1 and a pull up loads the next page.
 */
class UnreadRefreshListener implements h<ListView> {
	final HelperUnreadMessageActivity activity;

	UnreadRefreshListener(HelperUnreadMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			activity.pageNumber = 1;
			new Thread(new UnreadLoader(activity, 2)).start();
		} else if (refreshView.n()) {
			activity.pageNumber++;
			new Thread(new UnreadLoader(activity, 3)).start();
		}
	}
}
