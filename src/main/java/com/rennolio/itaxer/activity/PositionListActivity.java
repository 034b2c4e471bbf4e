/*
 * Reuses PositionActivity's whole location and sorting flow and changes only init: its own title,
 * handler, comparator and listeners, with the city taken from the "city" intent extra.
 */
package com.rennolio.itaxer.activity;

/**
 * 选择办税地点：与办税地点列表相同，点击后把选中的服务点（tax_item）以结果码100返回给调用方。
 */
public class PositionListActivity extends PositionActivity {

	@Override
	void init() {
		titleView.setText("选择办税地点");
		handler = new PositionListActivityHandler(this);
		distanceComparator = new PositionListDistanceComparator(this);
		listView.setOnItemClickListener(new PositionListItemClickListener(this));
		loadPoints(getIntent().getStringExtra("city"), new PositionListLocationListener(this),
				new PositionListResponseListener(this), new PositionListErrorListener(this));
	}
}
