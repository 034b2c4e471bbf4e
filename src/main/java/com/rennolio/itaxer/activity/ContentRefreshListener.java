/*
 * Sets activity.pageNumber, then starts a ContentLoader on a new thread in mode 2 or 3.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * A pull down reloads page 1 and a pull up loads the next page.
 */
class ContentRefreshListener implements h<ListView> {
	final HelperTypeContentActivity activity;

	ContentRefreshListener(HelperTypeContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// If m() is true, pageNumber becomes 1 with mode 2. Otherwise, if n() is true, pageNumber
		// goes up by one with mode 3, so page 2 becomes 3. If neither is true, nothing is loaded.
		if (refreshView.m()) {
			activity.pageNumber = 1;
			new Thread(new ContentLoader(activity, 2)).start();
		} else if (refreshView.n()) {
			activity.pageNumber++;
			new Thread(new ContentLoader(activity, 3)).start();
		}
	}
}
