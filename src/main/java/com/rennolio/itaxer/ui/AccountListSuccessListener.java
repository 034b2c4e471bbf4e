/*
 * Parses the followed-account list into fragment.taxchatAccounts and reports the outcome to the
 * fragment's handler. Code 10000 also shows the network-error toast.
 */
package com.rennolio.itaxer.ui;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.parser.TaxchatAccountParser;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * 已关注的税信号列表：解析成功发what 1，其余发what 0
 */
class AccountListSuccessListener implements Listener<JSONObject> {

	final TaxchatFragment fragment;

	AccountListSuccessListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject json) {
		// Exactly one message is sent per response, whatever the code.
		Message msg = new Message();
		// optInt with a default of -1 treats a missing code as a failure.
		if (json.optInt("code", -1) == 0) {
			try {
				// The fragment's list is replaced only after parsing returns; on AppException the
				// old list stays.
				fragment.taxchatAccounts = new TaxchatAccountParser().listBuilder(json.optJSONArray("items"));
				msg.what = 1;
			} catch (AppException exception) {
				exception.printStackTrace();
				msg.what = 0;
			}
		} else if (json.optInt("code", -1) == 10000) {
			msg.what = 0;
			DialogUtils.showToast(fragment.getActivity().getApplicationContext(),
					fragment.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			msg.what = 0;
		}
		fragment.handler.sendMessage(msg);
	}
}
