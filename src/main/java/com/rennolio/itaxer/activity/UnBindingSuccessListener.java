package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * On success the taxpayer leaves the bound list behind this dialog; an emptied list clears
 * "ifBinding".
 */
class UnBindingSuccessListener implements Response.Listener<JSONObject> {

	final UnBindingActivity activity;

	UnBindingSuccessListener(UnBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response.optInt("code", -1) == 0) {
			UserCenterBoundTaxerResultActivity result = UserCenterBoundTaxerResultActivity.instance;
			if (result != null && result.taxPersons != null && activity.position < result.taxPersons.size()) {
				result.taxPersons.remove(activity.position);
				result.taxPersonAdapter.notifyDataSetChanged();
				if (result.taxPersons.size() == 0) {
					activity.prefs.put("ifBinding", false);
				}
			}
			ToastUtil.show(activity, "解除绑定成功", R.drawable.message_correct, 0);
			activity.finish();
			activity.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.kind, 0);
		}
	}
}
