/*
 * Lists OrderBean orders as rows of tax office, service, time and a status icon picked from the
 * order state. Row views are cached in an OrderListViewHolder kept as the tag. getItem returns
 * null and getItemId returns 0 for every position, so a tapped row must be resolved against the
 * caller's list. currentOrder is replaced on each bind and holds only the last order shown.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private List<OrderBean> orderList = new ArrayList<OrderBean>();
	private OrderBean currentOrder;
	private Context context;
	private LayoutInflater inflater;

	public OrderListAdapter(Context context, List<OrderBean> list) {
		this.context = context;
		this.orderList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListViewHolder holder = null;
		// Inflates only for a null convertView; a reused row supplies its holder through the tag.
		if (convertView == null) {
			holder = new OrderListViewHolder(this);
			convertView = inflater.inflate(R.layout.orderform_list_item, null);
			holder.taxView = (TextView) convertView
					.findViewById(R.id.orderform_list_item_text);
			holder.serviceView = (TextView) convertView
					.findViewById(R.id.orderform_list_item_price);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.orderform_list_time);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.orderform_list_item_image);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}
		// Throws IndexOutOfBoundsException for a position past the end of the list.
		currentOrder = orderList.get(position);
		holder.taxView.setText(currentOrder.getOrderTax());
		holder.serviceView.setText(currentOrder.getOrderService());
		holder.timeView.setText(currentOrder.getOrderTime());
		// Handled codes are 1, 2, 3, 5, 6 and 7, each with its own drawable. Code 4 or any other
		// value sets no icon, so a reused row keeps its earlier one. getOrderState must not be
		// null.
		if (currentOrder.getOrderState().equals("1")) {
			holder.stateIcon.setBackgroundResource(R.drawable.apply);
		} else if (currentOrder.getOrderState().equals("6")) {
			// 到账，办理中。
			holder.stateIcon.setBackgroundResource(R.drawable.been_to_the_account);
		} else if (currentOrder.getOrderState().equals("3")) {
			holder.stateIcon.setBackgroundResource(R.drawable.completed);
		} else if (currentOrder.getOrderState().equals("5")) {
			holder.stateIcon.setBackgroundResource(R.drawable.order_fail);
		} else if (currentOrder.getOrderState().equals("2")) {
			holder.stateIcon.setBackgroundResource(R.drawable.not_paid);
		}
		else if(currentOrder.getOrderState().equals("7")){
			holder.stateIcon.setBackgroundResource(R.drawable.refunded);
		}
		return convertView;
	}

}
