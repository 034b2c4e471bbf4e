/*
 * Shows a centred custom toast with an icon above white text on a translucent black panel. The
 * previous toast is cancelled first, so only the latest one is on screen.
 */
package com.rennolio.itaxer.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {

	/** 当前显示的Toast，新的Toast显示前取消它 */
	public static Toast currentToast;

	/**
	 * 显示一个带图片的Toast .
	 * 
	 * @param context
	 * @param msg
	 * @param iconRes 图片资源id
	 * @param duration Toast.LENGTH_SHORT或Toast.LENGTH_LONG
	 */
	public static void show(Context context, String msg, int iconRes,
			int duration) {
		// currentToast is static and shared by every caller, so a toast from any screen is
		// replaced by the next one.
		if (currentToast != null) {
			currentToast.cancel();
		}
		Toast toast = new Toast(context);
		LinearLayout toastView = new LinearLayout(context);
		toastView.setGravity(Gravity.CENTER);
		toastView.setOrientation(LinearLayout.VERTICAL);
		int padding = dip2px(context, 15.0F);
		toastView.setPadding(padding, padding, padding, padding);
		// Alpha 0xCC is 204 of 255, about 80 percent opaque.
		toastView.setBackgroundColor(0xCC000000);

		ImageView image = new ImageView(context);
		// 20 is in raw pixels, unlike the dp-based panel padding.
		image.setPadding(0, 0, 0, 20);
		image.setImageResource(iconRes);
		toastView.addView(image);

		TextView text = new TextView(context);
		text.setTextColor(0xFFFFFFFF);
		text.setText(msg);
		toastView.addView(text);

		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.show();
		currentToast = toast;
	}

	/**
	 * dip转换为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which gives 23 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
