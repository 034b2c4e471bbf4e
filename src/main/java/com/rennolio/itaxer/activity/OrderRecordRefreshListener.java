/*
 * Reacts to refresh events on the order record list. When refreshView.m() holds, it resets
 * pageNumber to 1 and starts OrderRecordStatusThread with type 2; when n() holds, it increments
 * pageNumber and starts type 3.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

class OrderRecordRefreshListener implements h<ListView> {
    final OrderRecordActivity activity;

    OrderRecordRefreshListener(OrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.m()) {
            activity.pageNumber = 1;
            (new Thread(new OrderRecordStatusThread(activity, 2))).start();
        } else if (refreshView.n()) {
            activity.pageNumber++;
            (new Thread(new OrderRecordStatusThread(activity, 3))).start();
        }
    }
}
