/*
 * Opens the tax map screen for the office shown on the detail screen. It passes the activity's
 * current taxItem under the "tax_item" extra.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 
 * @project itaxer 监听器类(点击查看办税地点地图)
 */
class PositionDetailClickListener implements View.OnClickListener {
	final PositionDetailActivity activity;

	PositionDetailClickListener(PositionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TaxMapActivity.class);
		intent.putExtra("tax_item", activity.taxItem);
		activity.startActivity(intent);
	}

}
