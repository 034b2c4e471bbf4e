/*
 * Answers a refresh event on the collection list by running a CollectListThread on a new thread.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

class CollectRefreshListener implements h<ListView> {
    final UserCenterCollectActivity activity;

    CollectRefreshListener(UserCenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // If m() is true, pageNumber resets to 1 and mode 2 is used. Otherwise, if n() is true,
        // pageNumber goes up by one and mode 3 is used. If neither is true, nothing is requested.
        if(refreshView.m()) {
            activity.pageNumber = 1;
            new Thread(new CollectListThread(activity, 2)).start();
        }else if(refreshView.n()) {
            activity.pageNumber++;
            new Thread(new CollectListThread(activity, 3)).start();
        }
    }
}
