package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * On success the article leaves the favourites list behind this dialog, then the dialog closes.
 */
class UnCollectSuccessListener implements Response.Listener<JSONObject> {

	final UnCollectActivity activity;

	UnCollectSuccessListener(UnCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			UserCenterCollectActivity collect = UserCenterCollectActivity.instance;
			if (collect != null && activity.position < collect.helpers.size()) {
				collect.helpers.remove(activity.position);
				if (collect.adapter != null) {
					collect.adapter.notifyDataSetChanged();
				}
			}
			ToastUtil.show(activity, "已取消收藏", R.drawable.tick, Toast.LENGTH_SHORT);
			activity.finish();
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
}
