/*
 * Hides the soft keyboard whenever the chat list's scroll state changes, using the input view's
 * window token. onScroll is left empty, so the scroll callbacks that fire during movement do
 * nothing.
 */
package com.rennolio.itaxer.activity;

import android.widget.AbsListView;

class ScrollHideKeyboardListener implements AbsListView.OnScrollListener {
    final ChatOnlineActivity activity;

    ScrollHideKeyboardListener(ChatOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.inputManager.hideSoftInputFromWindow(activity.inputView.getWindowToken(), 0);
    }
}
