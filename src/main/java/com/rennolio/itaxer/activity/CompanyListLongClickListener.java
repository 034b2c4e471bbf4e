/*
 * Turns a long press on a notice row into the activity's onItemClick with the position lowered by
 * one, so row 1 becomes index 0. Returning true consumes the press.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按一条通知，询问是否删除
 */
class CompanyListLongClickListener implements AdapterView.OnItemLongClickListener {

	final MessageCompanyListViewActivity activity;

	CompanyListLongClickListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's first row is the pull-to-refresh header
		activity.onItemClick(view, position - 1);
		return true;
	}
}
