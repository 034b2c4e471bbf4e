/*
 * Handles the logout reply without reading it: whatever the server returns, the user is signed out
 * locally by the same steps the error listener takes.
 */
package com.rennolio.itaxer.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

class LogoutResponseListener implements Response.Listener<JSONObject> {

	/**
	 * 外部类实例
	 */
	final UserCenterSetActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	LogoutResponseListener(UserCenterSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// 退出第三方登录
		ShareSDK.initSDK(activity);
		// ShareSDK is initialised before getPlatform, and the Sina Weibo account is removed only
		// while it is still valid.
		Platform platform = ShareSDK.getPlatform(activity,
				SinaWeibo.NAME);
		if (platform.isValid()) {
			platform.removeAccount();
		}
		if (UserCenterLoginActivity.qqAuth != null) {
			UserCenterLoginActivity.qqAuth.logout(activity
					.getApplicationContext());
		}
		// These flags are read before clear, because clear wipes them.
		boolean isXg = activity.prefs.getBoolean("isxg", false);
		boolean isUpdate = activity.prefs.getBoolean("update", false);
		// After clear, only the keys written below remain, and every other saved key is gone.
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
		// Result 8 is returned to the calling screen.
		activity.setResult(8);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_to_center,
				R.anim.center_to_right);
		ToastUtil.show(activity, "退出完成", R.drawable.message_correct, 0);
		// Zeroing the counts before refreshBadges lets the badges read zero, and both static
		// instances must exist here.
		MessageFragment.instance.unreadCount = 0;
		MessageFragment.instance.showEmptyState();
		HomeFragment.instance.badgeCount = 0;
		MainActivity.instance.refreshBadges();
	}
}
