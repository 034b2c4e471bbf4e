/*
 * Handles each successful reply of the invoice check requests by branching on
 * fragment.requestStage; code 0 means success, and any other code shows the server's message as a
 * toast.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.activity.InputValidateQueryActivity;
import com.rennolio.itaxer.bean.InvoiceBean;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the reply of the request named by requestStage: 2 the invoice types of the typed code, 1
 * the invoice query result (key/value rows shown by InputValidateQueryActivity); the open province
 * reply (0) needs nothing more.
 */
class QuerySuccessListener implements Response.Listener<JSONObject> {

	final InputValidateFragment fragment;

	QuerySuccessListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Dismissed before any return, so the loading dialog ends whatever the stage or code.
		DialogUtils.dismissDialog(fragment.progressDialog);
		// A detached fragment has no activity, so nothing could be shown or started.
		if (fragment.requestStage == 0 || fragment.getActivity() == null) {
			return;
		}
		if (response.optInt("code", -1) != 0) {
			DialogUtils.showToast(fragment.getActivity(), response.optString("message"), Toast.LENGTH_SHORT);
			return;
		}
		JSONArray items = response.optJSONArray("items");
		if (fragment.requestStage == 2) {
			fragment.invoiceList.clear();
			// The list is emptied first so that types from an earlier code do not remain;
			// captcha_url is stored along with it.
			fragment.captchaUrl = response.optString("captcha_url");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				InvoiceBean bean = new InvoiceBean();
				// Each type takes the code from the input at reply time, not from the reply.
				bean.setInvoiceCode(fragment.invoiceCodeInput.getText().toString());
				bean.setInvoiceType(item.optString("invoice_type"));
				bean.setWebUrl(item.optString("web_url"));
				bean.setYzmUrl(item.optString("yzm_url"));
				// identify_code is stored through setSalesName.
				bean.setSalesName(item.optString("identify_code"));
				bean.setSalesCode(item.optString("sales_code"));
				bean.setPrice(item.optString("price"));
				bean.setInvoicePwd(item.optString("invoice_pwd"));
				bean.setInvouceDate(item.optString("fp_date"));
				fragment.invoiceList.add(bean);
			}
			if (fragment.invoiceList.size() > 0) {
				// The first type is shown by default; InvoiceTypeClickListener switches to another
				// one by index.
				fragment.showInvoiceItem(0);
			}
		} else if (fragment.requestStage == 1) {
			fragment.invoiceBeans = new ArrayList<InvoiceBean>();
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				InvoiceBean bean = new InvoiceBean();
				bean.setKey(item.optString("key"));
				bean.setValuse(item.optString("value"));
				fragment.invoiceBeans.add(bean);
			}
			Intent intent = new Intent(fragment.getActivity(), InputValidateQueryActivity.class);
			// Passed as an Object array of the key/value beans; when items is missing the query
			// screen still opens, with no rows.
			intent.putExtra("listInvoiceBeans", fragment.invoiceBeans.toArray());
			fragment.startActivity(intent);
		}
	}
}
