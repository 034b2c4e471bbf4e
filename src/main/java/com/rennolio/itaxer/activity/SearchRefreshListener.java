package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * A pull down runs the search again (searchType 1), a pull up loads its next page (searchType 2).
 */
class SearchRefreshListener implements h<ListView> {

	final LawsAndRegulationsSearchActivity activity;

	SearchRefreshListener(LawsAndRegulationsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			// A new search starts over from page 1.
			activity.page = 1;
			activity.searchType = 1;
			activity.requestSearch();
		} else if (refreshView.n()) {
			// page is raised before the request, so it holds the page being fetched. If neither
			// pull applies, no search runs.
			activity.page++;
			activity.searchType = 2;
			activity.requestSearch();
		}
	}
}
