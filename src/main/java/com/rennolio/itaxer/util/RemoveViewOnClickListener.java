/*
 * Click listener that removes one overlay view from its FrameLayout, whichever view was clicked.
 * GuideOverlay attaches it to the overlay itself, so a tap on the guide removes it.
 */
package com.rennolio.itaxer.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 移除View的点击事件 .
 * 
 */
class RemoveViewOnClickListener implements View.OnClickListener {

	private final FrameLayout parentLayout;

	private final ImageView overlayView;

	RemoveViewOnClickListener(FrameLayout parentLayout, ImageView overlayView) {
		this.parentLayout = parentLayout;
		this.overlayView = overlayView;
	}

	@Override
	public void onClick(View view) {
		parentLayout.removeView(overlayView);
	}

}
