/*
 * Keeps the indicator dots and the title in step with the banner pager. The page position is
 * reduced modulo the article count, the matching dot gets the focused drawable, and the title
 * shows at most 15 characters.
 */
package com.rennolio.itaxer.ui;

import android.support.v4.view.ViewPager;

import com.rennolio.itaxer.R;

/**
 * Moves the focused dot and the banner title to the selected article.
 */
class HelperPageChangeListener implements ViewPager.OnPageChangeListener {

	final HomeFragment fragment;

	HelperPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// With no articles there is no index to compute, and returning here avoids a modulo by
		// zero.
		if (fragment.helperList.isEmpty()) {
			return;
		}
		// The pages repeat without end, so position 7 with 3 articles selects index 1.
		int index = position % fragment.helperList.size();
		// Every dot is reset on each selection, so only one dot is ever focused.
		for (int i = 0; i < fragment.dotViews.length; i++) {
			fragment.dotViews[i].setBackgroundResource(i == index ? R.drawable.dot_focuse
					: R.drawable.dot);
		}
		String title = fragment.helperList.get(index).getArticleTitle();
		// A 20-character title shows its first 15 characters plus "...".
		fragment.titleView.setText(title.length() > 15 ? title.substring(0, 15) + "..." : title);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
