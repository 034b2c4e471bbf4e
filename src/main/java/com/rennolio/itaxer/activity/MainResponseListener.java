/*
 * Success callback for the declaration detail screen's requests. It closes both of the activity's
 * dialogs, rejects any reply whose code is not 0, and otherwise passes the result back through the
 * activity's fields and mainHandler.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONObject;

/**
 * Reads the reply of the request named by the activity's mode: 3 fills the detail, 1 starts the
 * get-code countdown, 2 (re-declare accepted) opens the form.
 */
class MainResponseListener implements Response.Listener<JSONObject> {

	final DeclarationDetailsMainActivity activity;

	MainResponseListener(DeclarationDetailsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Both dialogs are dismissed because the reply does not say which one the request opened.
		DialogUtils.dismissDialog(activity.progressDialog);
		DialogUtils.dismissDialog(activity.waitDialog);
		// A reply without a code reads as -1, so it takes the error path and shows the server's
		// message.
		if (response.optInt("code", -1) != 0) {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
			return;
		}
		if (activity.mode == 3) {
			DeclareQueryBean bean = new DeclareQueryBean();
			bean.setTaxernumber(activity.taxerNumber);
			bean.setDeclareItemName(response.optString("item_name"));
			bean.setTaxable_date_begin(response.optString("taxable_date_begin"));
			bean.setTaxable_date_end(response.optString("taxable_date_end"));
			bean.setDeclareTaxableDate(response.optString("declare_date"));
			bean.setYbtse(response.optString("ybtse"));
			bean.setState(response.optString("state"));
			bean.setReturnmessagedetail(response.optString("returnmessagedetail"));
			// The bean is stored before message 3 is posted, so the handler finds it already set.
			activity.declareBean = bean;
			activity.mainHandler.sendEmptyMessage(3);
		} else if (activity.mode == 1) {
			activity.countdownTimer = new Timer();
			// The task starts at once and repeats every 1000 ms. The Timer is kept on the
			// activity, so it outlives this callback.
			activity.countdownTimer.schedule(new CountdownTickTask(activity.mainHandler, 1, 60), 0, 1000);
		} else if (activity.mode == 2) {
			// The verify popup is closed before message 2 asks the handler to open the form.
			activity.verifyPopup.dismiss();
			activity.mainHandler.sendEmptyMessage(2);
		}
	}
}
