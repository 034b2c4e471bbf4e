/*
 * Opens the tax items screen for a tapped search result. It passes the whole order object from
 * orderList at the tapped position, with no offset, then applies the enter animation.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderSearchItemClickListener implements AdapterView.OnItemClickListener {
	final OrderSearchDialogActivity activity;

	OrderSearchItemClickListener(OrderSearchDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		Intent intent = new Intent(activity.getApplicationContext(), OrderTaxItemsActivity.class);
		intent.putExtra("orderBean", activity.orderList.get(position));
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
