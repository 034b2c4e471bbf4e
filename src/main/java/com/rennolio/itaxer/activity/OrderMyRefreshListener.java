/*
 * Reacts to refresh events on the order list. When refreshView.m() holds, it resets pageNumber to
 * 1 and runs a type-2 request; when n() holds, it increments pageNumber and runs a type-3 request.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

class OrderMyRefreshListener implements h<ListView> {
    final OrderMyActivity activity;

    OrderMyRefreshListener(OrderMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.m()) {
            activity.pageNumber = 1;
            new Thread(new OrderMyRequestThread(activity, 2)).start();
        } else if (refreshView.n()) {
            activity.pageNumber++;
            new Thread(new OrderMyRequestThread(activity, 3)).start();
        }
    }
}
