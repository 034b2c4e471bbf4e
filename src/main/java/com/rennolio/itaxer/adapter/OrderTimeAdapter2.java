/*
 * Lists bookable days, each row offering a morning and an afternoon slot built from one OrderBean.
 * getView shows the order time from its sixth character on and colours the slot text with a span.
 * A slot whose text has "0" at index 8 is disabled and its text replaced by "已满不可约". Tapping a
 * slot writes the period ("0" morning, "1" afternoon) and the full date into the static
 * OrderSureActivity.instance, sets its time text and dismisses its popup. That instance and its
 * popup must therefore exist whenever a slot is tapped.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.OrderSureActivity;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.List;

/**
 * 显示预约时间适配器
 * 
 *
 */
public class OrderTimeAdapter2 extends BaseAdapter {
	private Context context;
	// 布局填充器
	private LayoutInflater inflater;
	private List<OrderBean> orders;
	private int selectedIndex = -1;

	public OrderTimeAdapter2(Context context, List<OrderBean> orders) {
		super();
		this.context = context;// 上下文
		this.orders = orders;// 要显示的文本
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return this.orders.size();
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

		OrderTimeViewHolder viewHolder = null;
		// 判断view是否为空（view是第一次，即刚刚加载添加在ListView，convertView为空） 刷新时使用
		if (convertView == null) {
			// 创建viewHolder实例对象
			viewHolder = new OrderTimeViewHolder();
			// 填充convertView
			convertView = inflater.inflate(R.layout.view_item_order_time, null);
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.dateText);
			viewHolder.amText = (TextView) convertView
					.findViewById(R.id.amText);
			viewHolder.amContainer = (RelativeLayout) convertView
					.findViewById(R.id.am);

			viewHolder.pmDateText = (TextView) convertView
					.findViewById(R.id.pmDateText);
			viewHolder.pmText = (TextView) convertView
					.findViewById(R.id.pmText);
			viewHolder.pmContainer = (RelativeLayout) convertView
					.findViewById(R.id.pm);

			// 将viewHolder值放到view中
			convertView.setTag(viewHolder);

		} else {
			// 不为空时则取出多有值给viewHolder
			viewHolder = (OrderTimeViewHolder) convertView.getTag();
		}
		// Drops the first five characters of the order time, so "ABCDEFG" shows "FG". A value
		// shorter than five characters makes substring throw.
		viewHolder.dateText.setText(orders.get(position).getOrderTime()
				.substring(5));
		viewHolder.amText.setText(orders.get(position).getOrderAmNum());
		// Colours and enabled states are reset on every bind, because a reused row may have been
		// whitened and disabled for a full slot.
		viewHolder.amText.setTextColor(Color.BLACK);
		viewHolder.amContainer.setEnabled(true);
		viewHolder.amText.setEnabled(true);
		viewHolder.dateText.setEnabled(true);

		viewHolder.pmDateText.setText(orders.get(position).getOrderTime()
				.substring(5));
		viewHolder.pmText.setText(orders.get(position).getOrderPmNum());
		viewHolder.pmText.setTextColor(Color.BLACK);
		viewHolder.pmContainer.setEnabled(true);
		viewHolder.pmText.setEnabled(true);
		viewHolder.pmDateText.setEnabled(true);

		SpannableStringBuilder builderAM = new SpannableStringBuilder(
				viewHolder.amText.getText());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(
				Color.rgb(0, 122, 255));
		// Colours the text from index 8 up to, but not including, the last two characters; for a
		// 12-character text that is indexes 8 and 9. The text needs at least 10 characters, or
		// setSpan throws.
		builderAM.setSpan(redSpan, 8,
				viewHolder.amText.getText().length() - 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder builderPM = new SpannableStringBuilder(
				viewHolder.pmText.getText());
		ForegroundColorSpan redPMSpan = new ForegroundColorSpan(
				Color.rgb(0, 122, 255));
		// Same span rule as the morning slot, applied to the afternoon text.
		builderPM.setSpan(redPMSpan, 8,
				viewHolder.pmText.getText().length() - 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		viewHolder.amText.setText(builderAM);
		viewHolder.pmText.setText(builderPM);

		// Checks the single character at index 8, where the span starts. If it is "0", the slot is
		// full: its text becomes "已满不可约" in white, and its container, text and date are disabled.
		if (orders.get(position).getOrderAmNum().substring(8, 9).equals("0")) {
			viewHolder.amText.setTextColor(Color.WHITE);
			viewHolder.amText.setText("已满不可约");
			viewHolder.amContainer.setEnabled(false);
			viewHolder.amText.setEnabled(false);
			viewHolder.dateText.setEnabled(false);
		}

		if (orders.get(position).getOrderPmNum().substring(8, 9).equals("0")) {
			viewHolder.pmText.setTextColor(Color.WHITE);
			viewHolder.pmText.setText("已满不可约");
			viewHolder.pmContainer.setEnabled(false);
			viewHolder.pmText.setEnabled(false);
			viewHolder.pmDateText.setEnabled(false);
		}
		// New listeners are attached on every bind so a reused row never keeps the date of an
		// earlier position.
		viewHolder.amContainer.setOnClickListener(new OrderPeriodClickListener(
				"0", orders.get(position).getOrderTime()));
		viewHolder.pmContainer.setOnClickListener(new OrderPeriodClickListener(
				"1", orders.get(position).getOrderTime()));

		return convertView;
	}

	/**
	 * 预约周期点击事件监听
	 */
	private class OrderPeriodClickListener implements View.OnClickListener {
		private String date;
		private String period;

		/**
		 * The date is the full order time, not the shortened text shown in the row.
		 */
		public OrderPeriodClickListener(String period, String date) {
			this.period = period;
			this.date = date;
		}

		@Override
		public void onClick(View v) {
			// The period is stored on the activity first. "0" gives the morning label and any
			// other value the afternoon label.
			OrderSureActivity.instance.period = this.period;
			if (period.equals("0")) {
				OrderSureActivity.instance.timeText.setText(this.date + "日"
						+ " 上 午");
			} else {
				OrderSureActivity.instance.timeText.setText(this.date + "日"
						+ "  下午");
			}

			OrderSureActivity.instance.popup.dismiss();
		}
	}
}
