/* Stand-in for the Baidu map SDK's Overlay: an item added to a BaiduMap. */
package com.baidu.mapapi.map;

public class Overlay {

	Overlay() {
	}
}
