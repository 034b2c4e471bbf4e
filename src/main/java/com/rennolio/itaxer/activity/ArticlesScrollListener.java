package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AbsListView;

import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.util.NetworkUtil;

/**
 * Keeps the month/day header on the date of the first visible article and shows the back-to-top
 * button once the list has scrolled.
 */
class ArticlesScrollListener implements AbsListView.OnScrollListener {

	final SaasArticlesActivity activity;

	ArticlesScrollListener(SaasArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no visible rows there is no item to read.
		Object item = visibleItemCount > 0 ? view.getItemAtPosition(firstVisibleItem) : null;
		if (item instanceof SaasArticleBean) {
			String time = ((SaasArticleBean) item).getCtime();
			// ctime needs at least eight characters: 4 to 5 are the month, 6 to 7 the day, kept
			// with its leading zero. Shorter or null times leave the header as it was.
			if (time != null && time.length() >= 8) {
				activity.monthView.setText(NetworkUtil.formatMonth(Integer.parseInt(time.substring(4, 6))));
				activity.dayView.setText(time.substring(6, 8));
			}
		}
		// Shown once the first row has left the top.
		activity.backButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
