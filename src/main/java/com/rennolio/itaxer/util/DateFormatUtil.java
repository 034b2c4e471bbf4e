/*
 * Turns "yyyy-MM-dd HH:mm" text into a list label by comparing the parsed date with today and
 * yesterday, and with the current year.
 */
package com.rennolio.itaxer.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 把DateFormats.formatDateTime得到的"yyyy-MM-dd HH:mm"换成列表里显示的时间：今天、昨天只显示时分，今年省去年份
 */
@SuppressLint("SimpleDateFormat")
public class DateFormatUtil {

	public static String format(String dateTime) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime);
		} catch (ParseException e) {
			// Text that does not parse is returned unchanged, so the method never throws on bad
			// input.
			return dateTime;
		}
		Calendar target = Calendar.getInstance();
		target.setTime(date);
		Calendar today = Calendar.getInstance();
		String time = new SimpleDateFormat("HH:mm").format(date);
		if (sameDay(target, today)) {
			return "今天 " + time;
		}
		// DAY_OF_YEAR arithmetic rolls across month and year ends, so on the first of a month this
		// gives the last day of the month before.
		today.add(Calendar.DAY_OF_YEAR, -1);
		if (sameDay(target, today)) {
			return "昨天 " + time;
		}
		if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		}
		// Dates from any other year, past or future, keep the original full text.
		return dateTime;
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
