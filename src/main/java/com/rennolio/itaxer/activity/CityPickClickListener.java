/*
 * Opens CityListActivity so the user can pick a region for AppointTaxActivity, and waits for its
 * result.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * 区域选择事件监听器
 * 
 */
class CityPickClickListener implements View.OnClickListener {

	final AppointTaxActivity activity;

	CityPickClickListener(AppointTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				CityListActivity.class);
		intent.putExtra("need_return", "position");
		// Request code 2 marks this pick when the result comes back to AppointTaxActivity.
		activity.startActivityForResult(intent, 2);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
