/*
 * Shows a full-screen guide image over an activity at most once per key. It reads a boolean flag
 * from PrefsHelper and sets it before building anything. It then adds an ImageView on top of the
 * FrameLayout that holds the given view. Tapping the image removes it through
 * RemoveViewOnClickListener.
 */
package com.rennolio.itaxer.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideOverlay {

	/**
	 * 第一次显示Activity弹出使用说明 .
	 * 
	 * @param activity
	 * @param parentId
	 * @param guideImageId
	 * @param flagStore
	 * @param key
	 */
	public static void showGuideOnce(Activity activity, int parentId,
			int guideImageId, PrefsHelper flagStore, String key) {
		if (!flagStore.getBoolean(key, false)) {
			// The flag is stored before the parent is checked. If the parent is not a FrameLayout,
			// the guide is skipped and never retried.
			flagStore.put(key, true);
			// If parentId matches no view, findViewById returns null and getParent throws
			// NullPointerException.
			ViewParent viewParent = activity.getWindow().getDecorView()
					.findViewById(parentId).getParent();
			if (viewParent instanceof FrameLayout) {
				FrameLayout parent = (FrameLayout) viewParent;
				ImageView userCenterOverlay = new ImageView(
						activity.getApplication());
				userCenterOverlay.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				// FIT_XY stretches the image to the parent's full size and ignores its aspect
				// ratio.
				userCenterOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
				userCenterOverlay.setImageResource(guideImageId);
				userCenterOverlay.setOnClickListener(new RemoveViewOnClickListener(
						parent, userCenterOverlay));
				parent.addView(userCenterOverlay);
			}
		}
	}
}
