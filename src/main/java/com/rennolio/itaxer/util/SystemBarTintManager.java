package com.rennolio.itaxer.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 * 
 */
public class SystemBarTintManager {

	static {
		// Android allows a system property to override the presence of the
		// navigation bar.
		// Used by the emulator.
		if (Build.VERSION.SDK_INT >= 19) {
			// SystemProperties is not public API, so it is reached through reflection. Any failure
			// leaves the value null.
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				mainKeysProperty = (String) m.invoke(null,
						"qemu.hw.mainkeys");
			} catch (Throwable e) {
				mainKeysProperty = null;
			}
		}
	}

	/**
	 * 状态栏相关 .
	 */
	private final SystemBarConfig config;
	private boolean statusBarTranslucent;
	private boolean statusBarVisible;
	private View statusBarView;

	/**
	 * 底部导航栏相关 .
	 */
	private boolean navBarTranslucent;
	private boolean navBarVisible;
	private View navBarView;

	/**
	 * This has no initializer, so the value assigned in the static block above is kept.
	 */
	static String mainKeysProperty;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            The host activity.
	 */
	@TargetApi(19)
	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		// check theme attrs
		if (Build.VERSION.SDK_INT >= 19) {
			TypedArray a = activity
					.obtainStyledAttributes(new int[] {
							android.R.attr.windowTranslucentStatus,
							android.R.attr.windowTranslucentNavigation });
			try {
				statusBarTranslucent = a.getBoolean(0, false);
				navBarTranslucent = a.getBoolean(1, false);
			} finally {
				// Recycled in finally so the TypedArray is released even if a read throws.
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			// Window flags can turn translucency on but never turn off what the theme set.
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				statusBarTranslucent = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				navBarTranslucent = true;
			}
		}

		config = new SystemBarConfig(activity, statusBarTranslucent,
				navBarTranslucent);

		// device might not have virtual navigation keys
		if (!config.hasNavigationBar()) {
			// With no navigation bar, navBarView is never created, and the nav setters skip it
			// through this flag.
			navBarTranslucent = false;
		}

		if (statusBarTranslucent) {
			addStatusBarView(activity, decorViewGroup);
		}

		if (navBarTranslucent) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	/**
	 * 添加状态栏View .
	 * 
	 * @param context
	 * @param decorViewGroup
	 */
	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// When the navigation bar is on the side, the status tint stops short of it.
		if (navBarTranslucent && !config.isNavigationAtBottom()) {
			// 非打底部导航栏
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(0x99000000);
		// Both tint views start hidden; a set…Visible(true) call is needed to show them.
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	/**
	 * 添加底部导航栏View .
	 * 
	 * @param context
	 * @param decorViewGroup
	 */
	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		if (config.isNavigationAtBottom()) {
			// 打底部导航栏
			params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			// 非打底部导航栏
			params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	/**
	 * Apply the given color to both the status bar and the navigation bar
	 * tint views.
	 * 
	 * @param color
	 */
	public void setTintColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	/**
	 * Show or hide the status bar tint view.
	 * 
	 * If translucent status bar mode has not been enabled in either the theme
	 * or via window flags, then this method does nothing.
	 * 
	 * @param visible
	 *            True to show the tint view, false to hide it.
	 */
	public void setStatusBarVisible(boolean visible) {
		// The requested state is recorded even when translucency is off and the view does not
		// exist.
		statusBarVisible = visible;
		if (statusBarTranslucent) {
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarColor(int color) {
		// The translucency check protects against statusBarView being null.
		if (statusBarTranslucent) {
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Show or hide the navigation bar tint view.
	 * 
	 * If the platform does not have soft navigation keys, or translucent
	 * navigation mode has not been enabled in either the theme or via window
	 * flags, then this method does nothing.
	 * 
	 * @param visible
	 *            True to show the tint view, false to hide it.
	 */
	public void setNavBarVisible(boolean visible) {
		navBarVisible = visible;
		if (navBarTranslucent) {
			navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setNavBarColor(int color) {
		if (navBarTranslucent) {
			navBarView.setBackgroundColor(color);
		}
	}

}
