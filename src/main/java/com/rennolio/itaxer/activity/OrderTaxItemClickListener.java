/*
 * Starts OrderTaxItemsActivity for the tapped row, passing that row's OrderBean as the "orderBean"
 * extra, then plays the activity's enter animation.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.OrderBean;

import java.util.List;

/**
 * Opens the service items of the tapped tax office.
 */
class OrderTaxItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;
	private final List<OrderBean> taxes;

	OrderTaxItemClickListener(BaseActivity activity, List<OrderBean> taxes) {
		this.activity = activity;
		this.taxes = taxes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), OrderTaxItemsActivity.class);
		// position indexes taxes directly, so the list must have no header rows, and taxes must be
		// in the same order as the rows the adapter shows.
		intent.putExtra("orderBean", taxes.get(position));
		activity.startActivity(intent);
		// Runs after startActivity so the transition applies to the screen just started.
		activity.applyEnterAnimation();
	}
}
