/*
 * Builds the swipe menu of each followed account row; its single item sits at index 0, the index
 * MenuItemClickListener handles.
 */
package com.rennolio.itaxer.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

/**
 * 每行左滑出一个"取消关注"按钮
 */
class TaxchatMenuCreator implements SwipeMenuCreator {

	final TaxchatFragment fragment;

	TaxchatMenuCreator(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem cancelItem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
		cancelItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The fragment's dipToPx converts 90 dp to pixels for the screen density.
		cancelItem.setWidth(fragment.dipToPx(90));
		cancelItem.setTitle("取消关注");
		cancelItem.setTitleSize(16);
		cancelItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(cancelItem);
	}
}
