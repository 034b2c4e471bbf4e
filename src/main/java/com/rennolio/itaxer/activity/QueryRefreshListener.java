/*
 * Implements the library's h callback for a ListView; its a method reruns the activity's loadData
 * each time it is called, and the class keeps no state of its own.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * 下拉刷新
 */
class QueryRefreshListener implements h<ListView> {

	final DeclarationQueryActivity activity;

	QueryRefreshListener(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}
}
