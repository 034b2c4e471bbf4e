/*
 * Handles the JSON reply of the invoice check. It closes the fragment's progress dialog. When the
 * reply's code is missing or not 0, it shows the server message as a toast. Otherwise it parses
 * the reply with InvoiceParser and opens ResultValidateActivity with it under "invoice_info".
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.activity.ResultValidateActivity;
import com.rennolio.itaxer.bean.parser.InvoiceParser;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * Reply of the invoice check: the checked invoice is shown by ResultValidateActivity.
 */
class ValidateSuccessListener implements Response.Listener<JSONObject> {

	final InputValidateFragment fragment;

	ValidateSuccessListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(fragment.progressDialog);
		// The dialog is closed before this check so it goes away even when the fragment is no
		// longer attached.
		if (fragment.getActivity() == null) {
			return;
		}
		if (response.optInt("code", -1) != 0) {
			DialogUtils.showToast(fragment.getActivity(), response.optString("message"), Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ResultValidateActivity.class);
		intent.putExtra("invoice_info", new InvoiceParser().builder(response));
		fragment.startActivity(intent);
	}
}
