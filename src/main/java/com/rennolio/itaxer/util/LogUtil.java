/*
 * Logs at info or error level; String.valueOf turns a null message into the text "null".
 */
package com.rennolio.itaxer.util;

import android.util.Log;

public class LogUtil {

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
