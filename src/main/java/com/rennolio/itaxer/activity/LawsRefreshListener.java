package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * A pull down reloads page 1 and a pull up loads the next page of laws.
 */
class LawsRefreshListener implements h<ListView> {

	final LawsAndRegulationsActivity activity;

	LawsRefreshListener(LawsAndRegulationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// When neither check holds, no request is sent and the page number stays as it was.
		if (refreshView.m()) {
			activity.pageNumber = 1;
			activity.loadLaws();
		} else if (refreshView.n()) {
			activity.pageNumber++;
			activity.loadLaws();
		}
	}
}
