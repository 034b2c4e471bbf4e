/*
 * Reads system bar sizes once, at construction, from the platform's own dimen and bool resources
 * and serves them through getters. Sizes are in pixels and are 0 when a resource is missing.
 */
package com.rennolio.itaxer.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 系统状态栏和底部导航栏的尺寸及位置 .
 */
class SystemBarConfig {

	private final int statusBarHeight;
	private final boolean hasNavigationBar;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean navigationAtBottom;

	SystemBarConfig(Activity activity, boolean translucentStatusBar,
			boolean translucentNavBar) {
		Resources res = activity.getResources();
		// Orientation is read only here, so after a rotation a new object is needed to get the
		// matching navigation bar height.
		boolean inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		statusBarHeight = getDimension(res, "status_bar_height");
		hasNavigationBar = hasNavBar(res);
		// Portrait and landscape heights come from separate resources; without a navigation bar
		// both size fields stay 0.
		navigationBarHeight = hasNavigationBar ? getDimension(res,
				inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? getDimension(res, "navigation_bar_width") : 0;
		DisplayMetrics dm = res.getDisplayMetrics();
		// Smallest width in dp: 1080x1920 px at density 3 gives 360, a phone. 600 or more counts
		// as a tablet, which keeps the bar at the bottom.
		float smallestWidthDp = Math.min(dm.widthPixels / dm.density,
				dm.heightPixels / dm.density);
		// 手机横屏时导航栏在右侧，平板始终在底部
		navigationAtBottom = smallestWidthDp >= 600 || inPortrait;
	}

	private static int getDimension(Resources res, String key) {
		int resourceId = res.getIdentifier(key, "dimen", "android");
		// An identifier of 0 means the platform lacks that resource, which yields 0 px.
		return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
	}

	private static boolean hasNavBar(Resources res) {
		int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (resourceId == 0) {
			return false;
		}
		// Starts from the platform setting; a mainKeysProperty of "1" then forces no navigation
		// bar, "0" forces one, and any other value keeps the setting.
		boolean hasNav = res.getBoolean(resourceId);
		// 模拟器可用系统属性覆盖
		if ("1".equals(SystemBarTintManager.mainKeysProperty)) {
			hasNav = false;
		} else if ("0".equals(SystemBarTintManager.mainKeysProperty)) {
			hasNav = true;
		}
		return hasNav;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}
}
