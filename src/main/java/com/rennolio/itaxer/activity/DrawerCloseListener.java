/*
 * Sliding drawer callback that swaps the image in the route map activity's shared drawerHandle
 * field; DrawerOpenListener sets the opposite arrow.
 */
package com.rennolio.itaxer.activity;

import android.widget.SlidingDrawer;

import com.rennolio.itaxer.R;

/**
 * 路线步骤抽屉关闭：把手显示向上箭头。
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final RoutePlanMapViewActivity activity;

	DrawerCloseListener(RoutePlanMapViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		activity.drawerHandle.setImageResource(R.drawable.route_up_image);
	}
}
