/*
 * Lists the service text of each order, one row per order, with a divider image under every row
 * except the last. Rows are recycled through an OrderServiceHolder stored in the view tag.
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

import java.util.List;

public class OrderServiceAdapter extends BaseAdapter{
	
	private Context context;
	private List<OrderBean> orders;
    private LayoutInflater inflater;
    
	public OrderServiceAdapter(Context cont, List<OrderBean> list) {
		this.context = cont;
		this.orders = list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return orders.size();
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
		OrderServiceHolder orderServiceHolder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.order_tax_service_item,null);
			orderServiceHolder = new OrderServiceHolder(this);
			orderServiceHolder.serviceView = (TextView)convertView.findViewById(R.id.tv_order_service_content);
			orderServiceHolder.dividerIcon = (ImageView)convertView.findViewById(R.id.iv_order_item_divider);
			convertView.setTag(orderServiceHolder);
		}else{
			orderServiceHolder = (OrderServiceHolder) convertView.getTag();
		}
		if(orders.size() != 0){
			orderServiceHolder.serviceView.setText(orders.get(position).getOrderService());
		}
		
		// E.g. with 3 orders only position 2 hides the divider; both branches set visibility
		// because a recycled last row may come back in the middle.
		if(this.getCount()-1 == position){
			orderServiceHolder.dividerIcon.setVisibility(View.GONE);
		}else{
			orderServiceHolder.dividerIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
