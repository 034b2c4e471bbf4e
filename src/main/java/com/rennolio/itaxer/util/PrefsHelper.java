/*
 * Process-wide access to one private SharedPreferences file. getInstance builds the single helper
 * on its first call, and every put, remove and clear commits at once.
 */
package com.rennolio.itaxer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置：应用的全部设置存放在同一个SharedPreferences文件中.
 */
public class PrefsHelper {

	private static final String PREFS_NAME = "etax_settings";

	private static PrefsHelper instance;

	private final SharedPreferences preferences;

	private PrefsHelper(Context context) {
		// The application context is used so the singleton does not hold on to the Activity it was
		// first asked from.
		preferences = context.getApplicationContext().getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so two threads making the first call cannot create two helpers; the context
	 * passed on any later call is ignored.
	 */
	public static synchronized PrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
		return instance;
	}

	/**
	 * @return 保存的值，未设置时为null
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void put(String key, String value) {
		// commit writes synchronously on the calling thread before returning, so a value read
		// right after is already stored.
		preferences.edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}

	public void clear() {
		preferences.edit().clear().commit();
	}
}
