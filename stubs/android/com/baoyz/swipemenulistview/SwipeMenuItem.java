/* Stand-in for the SwipeMenuListView library's SwipeMenuItem: one button of a row's menu. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	private final Context context;
	private String title;
	private int titleColor = 0xFFFFFFFF;
	private int titleSize = 16;
	private Drawable icon;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle(int resId) {
		title = context.getString(resId);
	}

	public String getTitle() {
		return title;
	}

	public void setTitleColor(int color) {
		titleColor = color;
	}

	public int getTitleColor() {
		return titleColor;
	}

	/** In sp. */
	public void setTitleSize(int size) {
		titleSize = size;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setBackground(int resId) {
		background = context.getResources().getDrawable(resId);
	}

	public Drawable getBackground() {
		return background;
	}

	/** In pixels. */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}
}
