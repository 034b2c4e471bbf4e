/*
 * Ties image loading to the list's scroll state: loading pauses during a fling and resumes on any
 * other state, idle or touch scroll.
 */
package com.rennolio.itaxer.activity;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses loading of the news pictures while the list flings.
 */
class ScrollListener implements AbsListView.OnScrollListener {

	final MainBigCompanyActivity activity;

	ScrollListener(MainBigCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			// getInstance returns the shared loader, so the pause holds for every image it loads
			// until resume runs.
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
