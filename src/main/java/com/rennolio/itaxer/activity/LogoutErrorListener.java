/*
 * Treats a failed logout request like a successful one. It closes the dialog, signs out of Sina
 * Weibo through ShareSDK and out of the QQ session if one exists, and wipes the saved preferences
 * while keeping a set of app-wide values. It then finishes the settings screen with result 8 and
 * clears the unread counts shown by the message and home views.
 */
package com.rennolio.itaxer.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.util.LogUtil;
import com.rennolio.itaxer.util.ToastUtil;

class LogoutErrorListener implements Response.ErrorListener {

	/**
	 * 外部类实例
	 */
	final UserCenterSetActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	LogoutErrorListener(UserCenterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		LogUtil.log("ysyc map", "error");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// 退出第三方登录
		ShareSDK.initSDK(activity);
		Platform platform = ShareSDK.getPlatform(activity,
				SinaWeibo.NAME);
		if (platform.isValid()) {
			platform.removeAccount();
		}
		if (UserCenterLoginActivity.qqAuth != null) {
			UserCenterLoginActivity.qqAuth.logout(activity
					.getApplicationContext());
		}
		// These two flags are read before clear because clear removes them; the other kept values
		// come from fields the activity already holds.
		boolean isXg = activity.prefs.getBoolean("isxg", false);
		boolean isUpdate = activity.prefs.getBoolean("update", false);
		activity.prefs.clear();
		activity.prefs.put("isxg", isXg);
		activity.prefs.put("update", isUpdate);
		activity.prefs.put("city_id", activity.cityId);
		activity.prefs.put("operation", true);
		activity.prefs.put("guide", "1");
		activity.prefs.put("channelId", activity.channelId);
		activity.prefs.put("userServerId", activity.userServerId);
		activity.prefs.put("appid", activity.appId);
		activity.prefs.put("city_name", activity.cityName);
		activity.prefs.put("domain", activity.domain);
		activity.prefs.put("chat", activity.chatEnabled);
		activity.prefs.put("invoice", activity.invoiceEnabled);
		activity.prefs.put("postion", activity.positionEnabled);
		activity.prefs.put("checkBox", activity.checkBoxChecked);
		// Result code 8 is what the calling screen receives for this logout.
		activity.setResult(8);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_to_center,
				R.anim.center_to_right);
		ToastUtil.show(activity, "退出完成", R.drawable.message_correct, 0);
		// Both static instances must exist here, and the counts are zeroed before refreshBadges so
		// the badges read zero.
		MessageFragment.instance.unreadCount = 0;
		HomeFragment.instance.badgeCount = 0;
		MessageFragment.instance.showEmptyState();
		HomeFragment.instance.badgeCount = 0;
		MainActivity.instance.refreshBadges();
	}
}
