/*
 * Static helpers for a connectivity check, mobile number validation, amount and month formatting,
 * full-width to half-width conversion, and removal of punctuation.
 */
package com.rennolio.itaxer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class NetworkUtil {

	private static final String[] MONTHS = { "一月", "二月", "三月", "四月", "五月",
			"六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, or one that is not connected, the result is false.
		return info != null && info.isConnected();
	}

	/**
	 * 验证手机号
	 */
	public static boolean isValidPhone(String phone) {
		// Eleven digits, starting with 1 and then a digit from 3 to 9; null is rejected before
		// matching.
		return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
	}

	/**
	 * 金额格式化，保留两位小数
	 */
	public static String formatAmount(String amount, Context context) {
		try {
			// "1234.5" becomes "1,234.50". Text that is not a number, or null, is returned as
			// given.
			return new DecimalFormat("#,##0.00").format(Double.parseDouble(amount));
		} catch (Exception e) {
			return amount;
		}
	}

	/**
	 * 月份(1-12)转为中文
	 */
	public static String formatMonth(int month) {
		// month must be 1 to 12; any other value throws ArrayIndexOutOfBoundsException.
		return MONTHS[month - 1];
	}

	/**
	 * 全角转半角
	 */
	public static String toHalfWidth(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Full-width forms from U+FF01 to U+FF5E sit 65248 above ASCII, so 'Ａ' (U+FF21)
				// becomes 'A'. The ideographic space U+3000 is handled above because it is outside
				// that range.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 去除特殊字符
	 */
	public static String filterSpecialChars(String str) {
		// ASCII and full-width punctuation are both removed before trimming; '-' and '_' are not
		// in the set and are kept.
		return str.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]", "").trim();
	}
}
