/*
 * Wraps ViewPager so that touch paging follows a flag, which starts false. Until
 * setScanScroll(true) is called, touches are neither intercepted nor handled, while setCurrentItem
 * still changes pages in code.
 */
package com.rennolio.itaxer.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	private boolean scanScroll;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet arrtset) {
		super(context, arrtset);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves the events to child views instead of starting a page drag.
		return scanScroll ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scanScroll ? super.onTouchEvent(event) : false;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int index) {
		super.setCurrentItem(index);
	}

	@Override
	public void setCurrentItem(int index, boolean smoothScroll) {
		super.setCurrentItem(index, smoothScroll);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}
	

}
