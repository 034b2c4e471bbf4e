/*
 * Handles the reply to an update check. It first dismisses any stored progress dialog. Code 0
 * means an update exists: the url gets a scheme if needed and is passed with the description to
 * showUpdateDialog. Any other code, including the -1 used when the code is missing, shows a
 * "latest version" toast only when the user-center settings screen has flagged the request.
 */
package com.rennolio.itaxer.util;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.UserCenterSetActivity;

import org.json.JSONObject;

/**
 * 检查更新响应成功 .
 * 
 */
class UpdateResponseListener implements Listener<JSONObject> {

	final UpdateChecker checker;

	UpdateResponseListener(UpdateChecker checker) {
		this.checker = checker;
	}

	public void handleResponse(JSONObject jsonObject) {
		
		// The dialog is dismissed on every reply, whether or not this check created it.
		if (UpdateChecker.progressDialog != null) {
			UpdateChecker.progressDialog.dismiss();
		}
		int code = jsonObject.optInt("code", -1);
		if (code == 0) {
			String url = jsonObject.optString("url");
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
			String desc = jsonObject.optString("desc");
			checker.showUpdateDialog(url, desc);
		} else {
            // 用户中心-设置界面请求更新, 显示已经是最新版本的Toast
            if (UserCenterSetActivity.instance != null && UserCenterSetActivity.instance.updateRequested) {
                ToastUtil.show(UserCenterSetActivity.instance, "已是最新版本",
                        R.drawable.success, Toast.LENGTH_SHORT);
            }
        }

	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

}
