/*
 * Orders map entries by key in natural String order, comparing UTF-16 code units, so "a10" sorts
 * before "a9". A null key throws NullPointerException.
 */
package com.rennolio.itaxer.util;

import java.util.Comparator;
import java.util.Map;

/**
 * 按照key排序
 *
 */
class EntryKeyComparator implements Comparator<Map.Entry<String, String>> {
	
	public int compareByKey(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
        return e1.getKey().compareTo(e2.getKey());
    }

	@Override
	public int compare(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
		return compareByKey(e1, e2);
	}
}
