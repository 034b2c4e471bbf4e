/*
 * Loads the next history page on a pull. Only when refreshView.n() returns true does it increment
 * the activity's pageIndex and then call loadHistory, so the request asks for the new page.
 */
package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChatHistoryActivity activity;

    ChatHistoryRefreshListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.n()) {
            activity.pageIndex++;
            activity.loadHistory();
        }
    }
}
