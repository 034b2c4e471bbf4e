/*
 * Supplies GuideActivity's guideViews array to a ViewPager, one page per view. Pages are added and
 * removed directly, and each view is its own page key.
 */
package com.rennolio.itaxer.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager适配器
 * 
 */
public class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count is the array length, so position is always below it and the modulo leaves
		// it unchanged; for example, 2 % 3 = 2.
		return activity.guideViews.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.guideViews[position % activity.guideViews.length]);
	}

	/**
	 * 载入页面，用当前的position 除以 页面数组长度取余数是关键
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		((ViewPager) container).addView(activity.guideViews[position % activity.guideViews.length], 0);

		// The view added above is returned as the key that isViewFromObject compares against.
		return activity.guideViews[position % activity.guideViews.length];
	}
}
