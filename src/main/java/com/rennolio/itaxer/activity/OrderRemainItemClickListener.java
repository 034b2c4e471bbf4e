/*
 * Opens the remind-content screen for a tapped remind entry, passing its remind_id and
 * reservation_id in a Bundle. It reaches the activity through the response listener that built the
 * adapter.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.OrderBean;

class OrderRemainItemClickListener implements AdapterView.OnItemClickListener {
	final OrderRemainResponseListener listener;

	OrderRemainItemClickListener(OrderRemainResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes orderList directly, with no offset, unlike the order record list.
		OrderBean tempBean = (OrderBean) listener.activity.orderList.get(position);
		Intent intent = new Intent(listener.activity.getApplicationContext(), OrderRemainContentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("remind_id",tempBean.getOrderRemindId());
		bundle.putString("reservation_id",tempBean.getReservationId());
		intent.putExtras(bundle);
		listener.activity.startActivity(intent);
		listener.activity.applyEnterAnimation();
	}
}
