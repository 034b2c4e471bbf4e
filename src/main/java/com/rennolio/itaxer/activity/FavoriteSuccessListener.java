/*
 * Handles the favourite reply on the law details page. Every reply closes the progress dialog, and
 * a code of 0 with isfavorite 1 marks the law collected and relabels the button. Only when
 * pendingAction is 1 is a toast shown, either success or the server message, and the flag is then
 * reset to 0.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of checkfavorite (pendingAction 0) or do_favorite (pendingAction 1): isfavorite 1 marks
 * the law as collected.
 */
class FavoriteSuccessListener implements Response.Listener<JSONObject> {

	final LawsAndRegulationsDetailsActivity activity;

	FavoriteSuccessListener(LawsAndRegulationsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// The default of -1 makes a reply without a code count as a failure.
		boolean ok = response.optInt("code", -1) == 0;
		if (ok && response.optInt("isfavorite") == 1) {
			activity.collected = true;
			activity.collectText.setText("已收藏");
		}
		if (activity.pendingAction == 1) {
			activity.pendingAction = 0;
			if (ok) {
				ToastUtil.show(activity, "收藏成功", R.drawable.tick, Toast.LENGTH_SHORT);
			} else {
				ToastUtil.show(activity, response.optString("message"), R.drawable.load_error,
						Toast.LENGTH_SHORT);
			}
		}
	}
}
