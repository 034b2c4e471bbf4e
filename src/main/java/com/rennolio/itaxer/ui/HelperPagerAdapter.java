package com.rennolio.itaxer.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.List;

/**
 * 小助手轮播: the pages repeat without end, position modulo the item count picks the article and
 * the thumbnail view.
 */
class HelperPagerAdapter extends PagerAdapter {

	final HomeFragment fragment;
	private List<HelperBean> helpers;

	HelperPagerAdapter(HomeFragment fragment, List<HelperBean> helpers) {
		this.fragment = fragment;
		this.helpers = helpers;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages make the carousel endless; with no articles there are no pages,
		// so the modulo in instantiateItem never divides by zero.
		return helpers == null || helpers.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions that differ by thumbViews.length share one view, e.g. 1 and 4 with three
		// views.
		View view = fragment.thumbViews[position % fragment.thumbViews.length];
		// A thumbnail serves every position with its index, so it may still sit in the pager.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		HelperBean helper = helpers.get(position % helpers.size());
		ImageLoader.getInstance().displayImage(helper.getImage_url(), (ImageView) view);
		view.setOnClickListener(new BannerClickListener(fragment, helper));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view so instantiateItem can add it again later.
		container.removeView((View) object);
	}
}
