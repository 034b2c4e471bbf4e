package com.rennolio.itaxer.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * Pull-down reloads from page 1. Pull-up asks for the next page, which is appended.
 */
class LogRefreshListener implements h<ListView> {

	final PaymentFragmentLog fragment;

	LogRefreshListener( PaymentFragmentLog fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			fragment.pageNumber = 1;
			fragment.loadData();
		}
		else if (refreshView.n()) {
			// The page number advances before the request; a failed request steps it back.
			fragment.pageNumber++;
			fragment.loadData();
		}
	}
}
