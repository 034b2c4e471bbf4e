/* Stand-in for the Baidu map SDK's PoiSearch: the app only declares a field of this type and never searches. */
package com.baidu.mapapi.search.poi;

public class PoiSearch {
}
