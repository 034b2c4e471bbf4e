/*
 * Called when the route steps drawer finishes opening; it sets the activity's drawerHandle image,
 * which DrawerCloseListener swaps back when the drawer closes.
 */
package com.rennolio.itaxer.activity;

import android.widget.SlidingDrawer;

import com.rennolio.itaxer.R;

/**
 * 路线步骤抽屉打开：把手显示向下箭头。
 */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final RoutePlanMapViewActivity activity;

	DrawerOpenListener(RoutePlanMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.drawerHandle.setImageResource(R.drawable.route_down_image);
	}
}
