/*
 * Handles the JSON reply to a question submission from AskActivity. It closes and clears the
 * activity's progress dialog. On code 0 it shows a toast with the accept icon and finishes the
 * activity; otherwise it shows a toast with the cancel icon and leaves the activity open.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ImageToast;

import org.json.JSONObject;

class AskSubmitListener implements Listener<JSONObject> {
	
	final AskActivity activity;
	
	AskSubmitListener(AskActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
        onSubmitResult(response);
	}
	
	public void onSubmitResult(JSONObject json) {
        DialogUtils.dismissDialog(activity.progressDialog);
        // The field is cleared after dismissal so it no longer refers to the closed dialog.
        activity.progressDialog = null;
        // A reply without "code" reads as -1, so it is treated as a failure.
        if (json.optInt("code", -1) == 0) {
        	ImageToast.showImageToast(activity, "提交成功", R.drawable.ic_action_accept);
        	activity.finishWithAnimation();
        } else { 
        	ImageToast.showImageToast(activity, "提交失败", R.drawable.ic_action_cancel_2);
        }
	}

}
