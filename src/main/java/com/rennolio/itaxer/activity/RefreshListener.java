/*
 * Responds to the refresh callback from GuideTaxActivity's pull-to-refresh list by moving
 * pageNumber and reloading the tax list.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * 下拉上拉刷新
 * 
 */
class RefreshListener implements h<ListView> {

	final GuideTaxActivity activity;

	RefreshListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(
			PullToRefreshBase<ListView> refreshView) {
		if (refreshView.m()) {
			// When m() is true, paging starts again from page 1.
			activity.pageNumber = 1;

			// 重新加载数据
			activity.loadTaxList();// 下拉
		} else if (refreshView.n()) {
			// 增加页数
			activity.pageNumber += 1;

			// 重新加载数据
			activity.loadTaxList();// 上拉
		}

	}

}
