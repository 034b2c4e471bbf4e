/* Stand-in for the Tencent XG push SDK's XGPushManager: no push service here; registering succeeds at once (on the main looper) with a device token made from the package name. */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final String token = "xg-" + Integer.toHexString(context.getPackageName().hashCode());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(token, 0);
			}
		});
	}
}
