/* Stand-in for the Zhuge analytics SDK's ActivityServicesUtils: whether the app runs in the foreground. */
package com.zhuge.analysis.sys_svs;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ActivityServicesUtils {

	private final Context context;

	public ActivityServicesUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isForeground() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (p.pid == Process.myPid()) {
					return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
