/*
 * Handles a tap on a service item. The row at that position in the activity's items opens
 * OrderTaxItemsContentActivity, passing the service name, the tax office name and id, and the item
 * id. The activity's enter animation then plays.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.OrderBean;

/**
 * Opens the bookable days of the tapped service item.
 */
class ItemListClickListener implements AdapterView.OnItemClickListener {
	final OrderTaxItemsActivity activity;

	ItemListClickListener(OrderTaxItemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position is used directly as an index, which holds while the list has no header
		// rows.
		OrderBean item = activity.items.get(position);
		Intent intent = new Intent(activity.getApplicationContext(), OrderTaxItemsContentActivity.class);
		intent.putExtra("orderTaxItems", item.getOrderService());
		intent.putExtra("orderTax", activity.taxName);
		intent.putExtra("tax_id", activity.taxId);
		intent.putExtra("item_id", item.getOrderItemId());
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
