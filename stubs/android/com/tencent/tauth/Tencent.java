/* Stand-in for the QQ SDK's Tencent: there is no QQ sign-in service here, so login answers onError ("not available") on the main looper. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onError(new UiError(-1, "QQ登录不可用", "no QQ sign-in service"));
			}
		});
		return 0;
	}
}
