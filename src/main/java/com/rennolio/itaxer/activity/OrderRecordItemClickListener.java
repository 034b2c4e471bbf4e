/*
 * Opens the detail screen for a tapped order, passing the order object and its list index; the
 * detail handler later uses that index.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.OrderBean;

class OrderRecordItemClickListener implements AdapterView.OnItemClickListener {
	final OrderRecordActivity activity;

	OrderRecordItemClickListener(OrderRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The clicked position is shifted down by one: position 3 reads orderList index 2, and
		// index 2 is also sent as "position".
		OrderBean bean = (OrderBean) activity.orderList.get(position - 1);
		Intent intent = new Intent(activity.getApplicationContext(), OrderRecordDetailActivity.class);
		intent.putExtra("tax_item", bean);
		intent.putExtra("position", position - 1);
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
