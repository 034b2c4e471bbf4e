package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTaxAdapter2;
import com.rennolio.itaxer.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约税务机关搜索：按名称过滤预约页传来的税务机关列表，点击进入服务项目。
 */
public class OrderSearchDialogActivity extends BaseActivity {

	/**
	 * Closed by OrderTaxItemsActivity once a tax office has been chosen.
	 */
	public static OrderSearchDialogActivity instance = null;

	/**
	 * Every tax office passed in; orderList holds the ones matching the search text.
	 */
	List<OrderBean> allList = new ArrayList<OrderBean>();

	/**
	 * The adapter shows this list. filter refills it in place, so it must stay the same object.
	 */
	List<OrderBean> orderList = new ArrayList<OrderBean>();

	OrderTaxAdapter2 adapter;

	private EditText searchEdit;

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_search_dialog);
		initViews();
	}

	private void initViews() {
		// Set before the views are built, so other screens can close this dialog. It stays static
		// until the next instance replaces it.
		instance = this;
		Intent intent = getIntent();
		// The list arrives as an Object[] (OrderTaxActivity sends toArray()).
		Object[] beans = (Object[]) intent.getSerializableExtra("orderBeanList");
		if (beans != null) {
			for (Object bean : beans) {
				allList.add((OrderBean) bean);
			}
		}
		// The dialog opens unfiltered, showing every tax office.
		orderList.addAll(allList);

		searchEdit = (EditText) findViewById(R.id.order_search_edit);
		listView = (ListView) findViewById(R.id.order_search_list);
		adapter = new OrderTaxAdapter2(getApplicationContext(), orderList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderSearchItemClickListener(this));
		searchEdit.setOnEditorActionListener(new OrderSearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new OrderSearchTextWatcher(this));
		findViewById(R.id.order_search_cancel_btn).setOnClickListener(new OrderSearchClickListener(this));
	}

	/**
	 * Keeps the tax offices whose name contains the text; an empty text shows them all.
	 */
	final void filter(String text) {
		orderList.clear();
		for (OrderBean bean : allList) {
			// The match is case-sensitive and exact. An empty text matches every name.
			if (bean.getTax_name().contains(text)) {
				orderList.add(bean);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
