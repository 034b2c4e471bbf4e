/* Stand-in for the pull-to-refresh library's refresh listener, which the app uses under its obfuscated name h: a(refreshView) runs when the user pulls to refresh; refreshView.m()/n() tell whether from the start or the end. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface h<V extends View> {

	void a(PullToRefreshBase<V> refreshView);
}
