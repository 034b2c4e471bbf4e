/*
 * Turns ShareSDK's three share outcomes into toasts. Each callback posts a ToastRunnable through
 * runOnUiThread, so the toast is shown on the UI thread whichever thread ShareSDK calls from.
 */
package com.rennolio.itaxer.share;

import android.app.Activity;

import com.rennolio.itaxer.util.ToastRunnable;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享结果：在界面上提示分享成功、失败或取消
 */
public class OneKeyShareCallback implements PlatformActionListener {

	/**
	 * Supplies both the UI thread and the toast context.
	 */
	private final Activity activity;

	public OneKeyShareCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The result map res is ignored; success shows a fixed message.
		activity.runOnUiThread(new ToastRunnable(activity, "分享成功"));
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		activity.runOnUiThread(new ToastRunnable(activity, "分享失败"));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.runOnUiThread(new ToastRunnable(activity, "取消分享"));
	}
}
