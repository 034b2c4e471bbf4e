/* Stand-in for the Zhuge analytics SDK's TimeUtils: a client timestamp as seconds since the epoch. */
package com.zhuge.analysis.sys_svs;

import java.util.Locale;

public class TimeUtils {

	public static String formatTime(long millis) {
		return String.format(Locale.US, "%.3f", millis / 1000.0);
	}
}
