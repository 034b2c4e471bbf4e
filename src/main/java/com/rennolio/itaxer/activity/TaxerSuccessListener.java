package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to a taxpayer binding from this form: 0 opens the bound list, 2319 (number and phone do
 * not match) shows the retry popup, anything else its message.
 */
class TaxerSuccessListener implements Listener<JSONObject> {

	final UserCenterBoundTaxerActivity activity;

	TaxerSuccessListener(UserCenterBoundTaxerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		int code = response.optInt("code", -1);
		if (code == 0) {
			activity.preferences.put("ifBinding", true);
			Intent intent = new Intent(activity.getApplicationContext(), UserCenterBoundTaxerResultActivity.class);
			intent.putExtra("flag", "1");
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
		} else if (code == 2319) {
			activity.showPopup(response.optString("message"));
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
}
