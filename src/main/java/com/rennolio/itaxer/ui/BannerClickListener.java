/*
 * Opens HelperWebViewActivity for the banner's article, passing the HelperBean bound when the page
 * was created as the "helperBean" extra.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.activity.HelperWebViewActivity;
import com.rennolio.itaxer.bean.HelperBean;

/**
 * Opens the article of a banner page.
 */
class BannerClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	/**
	 * Fixed per listener; HelperPagerAdapter attaches a new listener each time it reuses a view
	 * for another position.
	 */
	private final HelperBean helper;

	BannerClickListener(HomeFragment fragment, HelperBean helper) {
		this.fragment = fragment;
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), HelperWebViewActivity.class);
		intent.putExtra("helperBean", helper);
		fragment.startActivity(intent);
	}
}
