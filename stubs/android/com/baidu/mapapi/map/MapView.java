/* Stand-in for the Baidu map SDK's MapView: a plain android View (no map tiles, no native engine) that holds its BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(0xFFEDEAE2);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}
}
