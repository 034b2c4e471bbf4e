/*
 * Keeps one shared, lazily made record of registered activities so that exit can finish all of
 * them at once.
 */
package com.rennolio.itaxer;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理：记录打开的Activity，退出时全部关闭
 */
public class AppManager {

	private static AppManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void register(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 退出应用程序：关闭所有Activity
	 */
	public void exit(Context context) {
		// Activities that are already finishing are skipped so finish is not called on them twice,
		// and the stack is then emptied so a later exit starts fresh.
		for (Activity activity : activityStack) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
