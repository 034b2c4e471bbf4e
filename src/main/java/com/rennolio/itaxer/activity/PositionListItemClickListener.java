/*
 * Hands the tapped office back to the screen that opened the position list, rather than launching
 * a new screen. The row's MapPoint goes into a result Intent with code 100, and the list then
 * closes.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

/**
 * 
 * @project itaxer 列表点击事件
 */
class PositionListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final PositionListActivity activity;

	PositionListItemClickListener(PositionListActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MapPoint pointItem = (MapPoint) parent.getItemAtPosition(position);
		// This Intent is never started; it only carries the extra back through setResult.
		Intent intent = new Intent(activity, UserCenterComplainActivity.class);
		intent.putExtra("tax_item", pointItem);
		// setResult runs before the finish call so the calling screen receives the result.
		activity.setResult(100, intent);
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
		activity.finishWithAnimation();
	}
}
