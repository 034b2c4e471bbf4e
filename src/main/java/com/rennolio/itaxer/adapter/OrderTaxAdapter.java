/*
 * Lists the tax-office text of each OrderBean in a one-text row, recycling rows through an
 * OrderTaxViewHolder stored as the view tag.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.List;

public class OrderTaxAdapter extends BaseAdapter {
	private List<OrderBean> orderList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Starts at -1, which is below every valid position.
	 */
	private int selectedPosition = -1;

	public OrderTaxAdapter(Context context, List<OrderBean> list) {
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
		OrderTaxViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderTaxViewHolder(this);
			convertView = inflater
					.inflate(R.layout.orderform_book_tax_branch_item, null);
			// The text view is looked up under the id news_info inside this row layout, so that id
			// must exist there or setText below fails on a null view.
			holder.taxView = (TextView) convertView
					.findViewById(R.id.news_info);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderTaxViewHolder) convertView.getTag();
		}
		// Each bind reads the list again by position, so an index past the end throws.
		holder.taxView.setText(orderList.get(position).getOrderTax());
		return convertView;
	}

}
