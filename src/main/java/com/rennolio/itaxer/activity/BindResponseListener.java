/*
 * Volley success callback for the bind request sent from BoundTaxerActivity. It closes the loading
 * dialog, then branches on the response's code field. Code 0 stores the binding flag and opens the
 * menu popup. Code 2319 opens a retry popup with the server message. Any other code shows that
 * message as an error toast. All three branches report the same analytics event with a yes/no
 * result, the current time and the stored user id. Both failure branches re-enable the submit
 * button.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定响应监听器
 * 
 */
class BindResponseListener implements Response.Listener<JSONObject> {
	final BoundTaxerActivity activity;

	BindResponseListener(BoundTaxerActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 绑定响应处理
	 */
	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.loadingDialog);

		// optInt returns -1 when code is missing or not numeric, so such a response lands in the
		// final else branch and is treated as a failure.
		if (response.optInt("code", -1) == 0) {
			// The flag is saved before the popup is shown; on this path the submit button stays
			// disabled.
			activity.prefs.put("ifBinding", true);
			
			JSONObject object = new JSONObject();
			try {
				object.put("是否成功", "是");
				object.put("操作时间", DateFormats.currentDateTime());
				object.put("用户id", activity.prefs.getString("userServerId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "提交手机号绑定", object);
			
			activity.showMenuPopup();
		} else if (response.optInt("code", -1) == 2319){
			// Here the popup is shown before the button is re-enabled; in the final branch the
			// toast comes first.
			activity.showRetryPopup(response.optString("message"));
			activity.submitButton.setEnabled(true);
			
			JSONObject object = new JSONObject();
			try {
				object.put("是否成功", "否");
				object.put("操作时间", DateFormats.currentDateTime());
				object.put("用户id", activity.prefs.getString("userServerId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "提交手机号绑定", object);
		} else {
			JSONObject object = new JSONObject();
			try {
				object.put("是否成功", "否");
				object.put("操作时间", DateFormats.currentDateTime());
				object.put("用户id", activity.prefs.getString("userServerId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "提交手机号绑定", object);
			
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
			activity.submitButton.setEnabled(true);
		}
	}
}
