/*
 * Serves the pager straight from PaymentActivity.fragments, so page n is fragments.get(n) and the
 * page count follows that list's size.
 */
package com.rennolio.itaxer.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the payment screen: the activity's fragments, in order.
 */
class PaymentPagerAdapter extends FragmentPagerAdapter {

	final PaymentActivity activity;

	PaymentPagerAdapter(PaymentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The list must be filled before the pager asks for pages; FragmentPagerAdapter keeps a
		// fragment once it has been created for a position, so later changes to the list at that
		// position are not shown.
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

}
