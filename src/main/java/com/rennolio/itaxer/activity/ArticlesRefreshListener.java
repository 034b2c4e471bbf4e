package com.rennolio.itaxer.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.h;

/**
 * A pull down reloads page 1 and a pull up loads the next page.
 */
class ArticlesRefreshListener implements h<ListView> {

	final SaasArticlesActivity activity;

	ArticlesRefreshListener(SaasArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// When neither check holds, page is unchanged and the same page is loaded again.
		if (refreshView.m()) {
			activity.page = 1;
		} else if (refreshView.n()) {
			activity.page++;
		}
		// Always reloads the currently chosen category.
		activity.loadArticles(activity.categoryId);
	}
}
