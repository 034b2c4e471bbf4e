/*
 * Renders OrderBean records as order-detail rows. Each row shows the tax office name, order
 * number, time with date status, service, and a state icon plus label chosen from the order state
 * code. State 3 also shows the evaluation text and hides the action arrow; the other handled
 * states hide the evaluation and show the arrow. Rows are recycled through an
 * OrderDetailViewHolder stored as the tag.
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

public class OrderDetailAdapter extends BaseAdapter {
	private List<OrderBean> orderList = new ArrayList<OrderBean>();
	/**
	 * Scratch field overwritten on each getView call, so it holds only the most recently bound
	 * order.
	 */
	private OrderBean currentOrder;
	private Context context;
	private LayoutInflater inflater;
	
	public OrderDetailAdapter(Context context,List<OrderBean> list){
		this.context=context;
		this.orderList=list;
		inflater=LayoutInflater.from(context);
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
		OrderDetailViewHolder holder=null;
		// A new row and holder are made only for a null convertView; otherwise the holder comes
		// from the tag, and the fields below are reset on each bind.
		if(convertView==null){
			holder=new OrderDetailViewHolder(this);
			convertView=inflater.inflate(R.layout.orderform_detail_list_item, null);
			holder.taxNameView=(TextView) convertView.findViewById(R.id.orderform_list_item_text);
			holder.orderNoView=(TextView) convertView.findViewById(R.id.orderform_list_item_orderno);
			holder.timeStatusView=(TextView) convertView.findViewById(R.id.orderform_list_time);
			holder.serviceView=(TextView) convertView.findViewById(R.id.service);
			holder.stateTextView=(TextView) convertView.findViewById(R.id.orderState);
			holder.evaluateView=(TextView) convertView.findViewById(R.id.evaluateGrade);
			holder.stateIcon=(ImageView) convertView.findViewById(R.id.orderform_list_item_image);
			holder.actionIcon=(ImageView) convertView.findViewById(R.id.go_to_action);
			convertView.setTag(holder);
		}else{
			holder=(OrderDetailViewHolder) convertView.getTag();
		}
		currentOrder=orderList.get(position);	
		holder.taxNameView.setText(currentOrder.getTax_name());
		holder.orderNoView.setText(currentOrder.getOrderNo());
		// Time and date status are joined with one space; a null part appears as the text null.
		holder.timeStatusView.setText(currentOrder.getOrderTime()+" "+currentOrder.getDateStatus());
		holder.serviceView.setText(currentOrder.getOrderService());
		// getOrderState must not be null, or equals throws. Codes "1" to "5" are compared as
		// strings. Any other code changes nothing here, so a recycled row keeps the icon, label
		// and visibilities from its earlier item.
		if(currentOrder.getOrderState().equals("1")){
			holder.stateIcon.setBackgroundResource(R.drawable.to_go);
			// Labels are 去办理 (go handle) for 1, 去评价 (go evaluate) for 2, 已评价 (evaluated) for 3,
			// 已过期 (expired) for 4 and 已取消 (cancelled) for 5.
			holder.stateTextView.setText("去办理");
			holder.evaluateView.setVisibility(View.GONE);
			holder.actionIcon.setVisibility(View.VISIBLE);
		}else if(currentOrder.getOrderState().equals("2")){
			holder.stateIcon.setBackgroundResource(R.drawable.to_comment);
			holder.stateTextView.setText("去评价");
			holder.evaluateView.setVisibility(View.GONE);
			holder.actionIcon.setVisibility(View.VISIBLE);
		}else if(currentOrder.getOrderState().equals("3")){
			holder.stateIcon.setBackgroundResource(R.drawable.finish);
			holder.stateTextView.setText("已评价");
			// Evaluation codes 1, 2 and 3 map to 非常满意 (very satisfied), 一般 (average) and 不满意
			// (dissatisfied, with a trailing space). Another code keeps the old text, yet the view
			// is still made visible below. getEvaluate_status must not be null.
			if(currentOrder.getEvaluate_status().equals("1")){
				holder.evaluateView.setText("非常满意");
			}else if(currentOrder.getEvaluate_status().equals("2")){
				holder.evaluateView.setText("一般");
			}else if(currentOrder.getEvaluate_status().equals("3")){
				holder.evaluateView.setText("不满意 ");
			}
			
			holder.evaluateView.setVisibility(View.VISIBLE);
			holder.actionIcon.setVisibility(View.GONE);
		}else if(currentOrder.getOrderState().equals("4")){
			holder.stateIcon.setBackgroundResource(R.drawable.pass);
			holder.stateTextView.setText("已过期");
			holder.evaluateView.setVisibility(View.GONE);
			holder.actionIcon.setVisibility(View.VISIBLE);
		}else if(currentOrder.getOrderState().equals("5")){
			holder.stateIcon.setBackgroundResource(R.drawable.cancelled);
			holder.stateTextView.setText("已取消");
			holder.evaluateView.setVisibility(View.GONE);
			holder.actionIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
