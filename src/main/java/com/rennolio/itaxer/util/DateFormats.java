/*
 * Static helpers that turn times into strings with SimpleDateFormat in the default time zone and
 * locale. The methods that take an argument expect seconds since the epoch and multiply by 1000 to
 * get milliseconds. Each call builds its own formatter, so calls share no formatter state.
 */
package com.rennolio.itaxer.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormats {

	/**
	 * 格式化当前日期 .
	 * 
	 * @return
	 */
	public static String currentDateTime() {
		// The pattern puts Chinese year, month and day markers around the numbers, and the output
		// ends with a trailing space.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss ");
		return sDateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 格式化日期时间 .
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDateTime(long time) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The argument is in seconds; for example, 90 becomes 90000 ms before formatting.
		return sDateFormat.format(new Date(time * 1000));
	}

	/**
	 * 格式化日期 .
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDate(long time) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return sDateFormat.format(new Date(time * 1000));
	}
}
