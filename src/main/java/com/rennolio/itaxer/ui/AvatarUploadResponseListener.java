/*
 * Handles the avatar upload reply. The progress dialog is dismissed first; then, if the fragment
 * is still attached, code 0 stores photoFile's path under "icons", decodes it and shows it. Any
 * other code toasts the server message.
 */
package com.rennolio.itaxer.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * After a successful upload the local avatar file is kept as "icons", which the header shows.
 */
class AvatarUploadResponseListener implements Response.Listener<JSONObject> {

	final UsercenterFragment fragment;

	AvatarUploadResponseListener(UsercenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Dismissed before the attach check, so the dialog closes even when the fragment has left
		// its activity.
		DialogUtils.dismissDialog(fragment.uploadDialog);
		// getActivity is null once the fragment is detached; the toasts need it, so the rest is
		// skipped.
		if (fragment.getActivity() == null) {
			return;
		}
		if (response.optInt("code", -1) == 0) {
			String path = fragment.photoFile.getAbsolutePath();
			fragment.prefs.put("icons", path);
			// Decoded from the same local file that was uploaded, not downloaded again.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			fragment.setAvatarBitmap(bitmap);
			// avatarImage is checked for null, but setAvatarBitmap is called either way.
			if (fragment.avatarImage != null) {
				fragment.avatarImage.setImageBitmap(bitmap);
			}
			ToastUtil.show(fragment.getActivity(), "头像上传成功", R.drawable.tips_success, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(fragment.getActivity(), response.optString("message"), R.drawable.ic_exit, Toast.LENGTH_SHORT);
		}
	}
}
