/*
 * Handles the swipe menu of the followed accounts list, whose single button sits at index 0.
 */
package com.rennolio.itaxer.ui;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 滑动菜单的"取消关注"：记下行号，按账号id取消关注
 */
class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final TaxchatFragment fragment;

	MenuItemClickListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if (index == 0) {
			// The row is stored before cancelAccountById, which receives only the account id.
			fragment.cancelPosition = position;
			fragment.cancelAccountById(fragment.taxchatAccounts.get(position).getId());
		}
		// Returning false lets the swipe menu close after the tap.
		return false;
	}
}
