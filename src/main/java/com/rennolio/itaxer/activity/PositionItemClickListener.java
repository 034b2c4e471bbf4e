/*
 * Opens the tax map screen for the tapped row of the position list. The row's MapPoint goes in as
 * the "tax_item" extra, and the new screen fades in.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

/**
 * 
 * @project itaxer 监听器类
 */
class PositionItemClickListener implements AdapterView.OnItemClickListener {

	final PositionActivity activity;

	PositionItemClickListener(PositionActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's item must be a MapPoint, or this cast throws ClassCastException.
		MapPoint pointItem = (MapPoint) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, TaxMapActivity.class);
		intent.putExtra("tax_item", pointItem);
		activity.startActivity(intent);
		// Called right after startActivity so the fade applies to this launch.
		activity.overridePendingTransition(R.anim.fade,R.anim.hold);
	}
}
