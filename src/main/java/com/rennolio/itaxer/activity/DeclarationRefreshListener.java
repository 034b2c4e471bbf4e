/*
 * Resets the shared pageIndex to 1 before calling refreshData, so refreshData reads the reset
 * value; swapping these two lines would reload the old page.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * 下拉刷新：从第一页重新加载列表和申报状态
 */
class DeclarationRefreshListener implements h<ListView> {

    final DeclarationActivity activity;


    DeclarationRefreshListener(DeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.refreshData();
    }

}
