/*
 * Shows reminder rows for OrderBean orders: a title, a time and a status icon chosen from
 * getOrderRemindStatus. Rows are reused through an OrderRemindViewHolder kept as the tag. The
 * currentOrder field is overwritten by each bind.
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

public class OrderRemindAdapter extends BaseAdapter {
	private List<OrderBean> orderList = new ArrayList<OrderBean>();
	private OrderBean currentOrder;
	private Context context;
	private LayoutInflater inflater;

	public OrderRemindAdapter(Context context, List<OrderBean> list) {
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderRemindViewHolder holder = null;
		// A row is inflated only when none is recycled; the holder otherwise comes back from the
		// tag.
		if (convertView == null) {
			holder = new OrderRemindViewHolder(this);
			convertView = inflater.inflate(R.layout.all_remind_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.all_remind_item_text);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.all_remind_item_date);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.all_remind_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (OrderRemindViewHolder) convertView.getTag();
		}
		currentOrder = orderList.get(position);
		holder.titleView.setText(currentOrder.getOrderRemindTitle());
		// The empty-string prefix turns whatever getOrderTime returns into text; a null shows as
		// the text null.
		holder.timeView.setText("" + currentOrder.getOrderTime());
		// Only codes "1" to "4" set a drawable; any other code leaves a recycled row's previous
		// icon. The status must not be null, or equals throws.
		if (currentOrder.getOrderRemindStatus().equals("1")) {
			// 代办，待办结
			holder.statusIcon.setBackgroundResource(R.drawable.toing);
		} else if (currentOrder.getOrderRemindStatus().equals("2")) {
			// 办结，待支付
			holder.statusIcon.setBackgroundResource(R.drawable.object_after);
		} else if (currentOrder.getOrderRemindStatus().equals("3")) {
			// 正常
			holder.statusIcon.setBackgroundResource(R.drawable.object);
		} else if (currentOrder.getOrderRemindStatus().equals("4")) {
			// 已逾期
			holder.statusIcon.setBackgroundResource(R.drawable.have_been_overdue);
		}
		return convertView;
	}

}
