/* Stand-in for ShareSDK's ShareSDK: hands out the platform objects by name. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return getPlatform(appContext, name);
	}

	/**
	 * Only these two names give a platform in this stub; the real SDK serves more platforms.
	 */
	public static Platform getPlatform(Context context, String name) {
		if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		}
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		}
		return null;
	}
}
