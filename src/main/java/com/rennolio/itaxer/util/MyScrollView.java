package com.rennolio.itaxer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that holds the expanded lists and grids of a screen.
 */
public class MyScrollView extends ScrollView {

	/**
	 * Adds nothing to ScrollView; the two constructors serve code and XML inflation.
	 */
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
