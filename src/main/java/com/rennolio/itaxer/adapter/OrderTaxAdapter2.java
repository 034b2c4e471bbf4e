/*
 * Lists each order's tax name, with a right-hand icon shown only when the order state is not "0".
 * A divider appears under every row but the last. Views are cached in an OrderTaxHolder kept in
 * the row's tag.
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

public class OrderTaxAdapter2 extends BaseAdapter{
	
	private Context context;
	private List<OrderBean> orders;
    private LayoutInflater inflater;
    
	public OrderTaxAdapter2(Context cont, List<OrderBean> list) {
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
		OrderTaxHolder orderTaxHolder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.order_tax_type_list_item,null);
			orderTaxHolder = new OrderTaxHolder(this);
			orderTaxHolder.taxNameView = (TextView)convertView.findViewById(R.id.tv_order_item_tax_name);
			orderTaxHolder.stateIcon = (ImageView)convertView.findViewById(R.id.iv_order_item_icon_right);
			orderTaxHolder.dividerIcon = (ImageView)convertView.findViewById(R.id.iv_order_item_divider);
			convertView.setTag(orderTaxHolder);
		}else{
			orderTaxHolder = (OrderTaxHolder) convertView.getTag();
		}
		orderTaxHolder.taxNameView.setText(orders.get(position).getTax_name());
//		如果预约状态为0那么就隐藏右侧图标
		if(orders.get(position).getOrderState().equals("0")){
			orderTaxHolder.stateIcon.setVisibility(View.GONE);
		}else{
			orderTaxHolder.stateIcon.setVisibility(View.VISIBLE);
		}
		
		// E.g. with 4 orders position 3 hides the divider; both visibilities are set so recycled
		// rows are reset.
		if(this.getCount()-1==position){
			orderTaxHolder.dividerIcon.setVisibility(View.GONE);
		}else{
			orderTaxHolder.dividerIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
