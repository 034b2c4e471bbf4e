/*
 * Handles the server reply for the registration-photo screen, branching on uploadType as it stands
 * when the reply arrives, so that field must match the request in flight. The progress dialog
 * closes first on every reply.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * uploadType 1 is the photo upload: the returned "fileName" is kept for commit() and the crop is
 * shown. uploadType 2 is the manual binding: on success the bound list opens.
 */
class SignSuccessListener implements Listener<JSONObject> {

	final UserCenterBoundTaxerSignActivity activity;

	SignSuccessListener(UserCenterBoundTaxerSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// A missing "code" reads as -1, so such a reply takes the warning branch for either
		// upload.
		if (response.optInt("code", -1) == 0 && activity.uploadType == 1) {
			activity.fileName = response.optString("fileName");
			// Without a local photo file, fileName is still kept but no preview is drawn.
			if (activity.avatarFile != null) {
				activity.photoView.setImageBitmap(BitmapUtil.decodeFile(activity.avatarFile.getAbsolutePath()));
			}
		} else if (response.optInt("code", -1) == 0 && activity.uploadType == 2) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.message_correct, 0);
			Intent intent = new Intent(activity.getApplicationContext(), UserCenterBoundTaxerResultActivity.class);
			intent.putExtra("flag", "1");
			activity.startActivity(intent);
			// The result screen is started before this one finishes, with flag "1" as its only
			// extra.
			activity.finishWithAnimation();
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.ic_action_warning, 0);
		}
	}
}
