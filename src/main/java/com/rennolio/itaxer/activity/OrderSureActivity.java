/*
 * Shows the bookable days passed in by the caller in a drop-down list under the time text each
 * time selectTime runs. The days come from the intent once, in onCreate. The list's rows are built
 * by OrderTimeAdapter2. The public static instance and the public period, timeText and popup
 * fields let other classes read and change this screen's state.
 */
package com.rennolio.itaxer.activity;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTimeAdapter2;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认预约时间：弹出可预约日期列表，选中的上午/下午写回 period 和 timeText。
 */
public class OrderSureActivity extends BaseActivity {

	/**
	 * Set in onCreate so that code outside this class can reach the current screen.
	 */
	public static OrderSureActivity instance = null;

	/**
	 * "0" morning, "1" afternoon, set by the time list's click listener.
	 */
	public String period;

	public TextView timeText;

	public PopupWindow popup;

	/**
	 * Filled once in onCreate from the intent; it stays empty when the extra is missing, and the
	 * popup then shows an empty list.
	 */
	private List<OrderBean> days = new ArrayList<OrderBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_sure);
		instance = this;
		// The bookable days arrive as an Object[] of OrderBean.
		Object[] beans = (Object[]) getIntent().getSerializableExtra("orderBeanList");
		// A null extra leaves days empty; any element that is not an OrderBean throws
		// ClassCastException in the loop.
		if (beans != null) {
			for (Object bean : beans) {
				days.add((OrderBean) bean);
			}
		}
		timeText = (TextView) findViewById(R.id.order_sure_time);
	}

	public void selectTime(View v) {
		// Each call inflates a fresh view and replaces popup, so the field holds the window shown
		// most recently.
		View view = getLayoutInflater().inflate(R.layout.popup_listview, null);
		// The last argument makes the window focusable; together with the background drawable set
		// next, a touch outside it or Back closes it.
		popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new PaintDrawable());
		ListView listView = (ListView) view.findViewById(R.id.list_view_tax_menu);
		listView.setAdapter(new OrderTimeAdapter2(getApplicationContext(), days));
		popup.showAsDropDown(timeText);
	}
}
