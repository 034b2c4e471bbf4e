/* Stand-in for the SwipeListView widget bundled with the pull-to-refresh library: a ListView that keeps the width of the row area a swipe reveals. The app's rows have no such area, so nothing is revealed. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

	private int rightViewWidth;

	public SwipeListView(Context context) {
		super(context);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** In pixels. */
	public void setRightViewWidth(int width) {
		rightViewWidth = width;
	}
}
