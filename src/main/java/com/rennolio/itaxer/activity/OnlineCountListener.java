/*
 * Receives online-user counts for AskActivity. It closes and clears the progress dialog, then
 * writes three counts from the response into the three labels, or shows a failure toast when code
 * is not 0.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONObject;

class OnlineCountListener implements Response.Listener{
	
	final AskActivity activity; 
	
	OnlineCountListener(AskActivity activity){
		this.activity = activity;
	}

	public void onResult(JSONObject result) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// After this the activity no longer holds the closed dialog.
		activity.progressDialog = null;
		// optInt with default -1 makes a missing code count as a failure.
		if(result.optInt("code", -1) == 0){
			activity.labelFirst.setText("当前" + result.optString("taxuser_num")
					+ "个专家在线");
			activity.labelThird.setText("当前"
					+ result.optString("expert_num") + "个税客在线");
			activity.labelSecond.setText("当前"
					+ result.optString("taxstation_num") + "个税局人员在线");
		}else{
			ImageToast.showImageToast(activity, "获取在线人数失败", R.drawable.load_error);
		}
	}

	@Override
	public void onResponse(Object response) {
		onResult((JSONObject)response);
	}
	
	
}
