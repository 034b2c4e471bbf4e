/*
 * Polls a service: one method schedules repeated starts with AlarmManager, and the other cancels
 * that schedule and stops the service.
 */
package com.rennolio.itaxer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 用AlarmManager每隔几秒启动一次服务，做轮询
 */
public class ServiceUtil {

	/**
	 * 立即启动一次，之后每seconds秒再启动一次；intent带给服务的参数
	 */
	public static void start(Context context, int seconds, Class<?> cls, String action, Intent intent) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		intent.setClass(context, cls);
		intent.setAction(action);
		// stop must build the same class, action and request code 0 so its PendingIntent matches
		// this one. Extras take no part in that match, and FLAG_UPDATE_CURRENT replaces the stored
		// ones.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The first start is immediate. ELAPSED_REALTIME does not wake the device, so alarms wait
		// while it sleeps. seconds is widened to long before multiplying.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
				seconds * 1000L, pendingIntent);
	}

	/**
	 * 停止轮询
	 */
	public static void stop(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		manager.cancel(pendingIntent);
		context.stopService(intent);
	}
}
