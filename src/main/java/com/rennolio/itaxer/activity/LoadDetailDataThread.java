/*
 * Builds and sends one request for the declaration detail screen. Types 2 and 3 share the token,
 * taxpayer and period parameters, and type 2 adds the phone and the entered code; any type other
 * than 1 or 2 becomes the detail request.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Request thread of the declaration detail: 1 verification code, 2 re-declare, 3 detail. The type
 * is kept in the activity's mode, so the response listener knows which reply it reads.
 */
class LoadDetailDataThread extends Thread {

	final DeclarationDetailsMainActivity activity;
	final int type;

	LoadDetailDataThread(DeclarationDetailsMainActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		super.run();
		// Written before sending so the shared response listener sees this request's type; a
		// second thread started before the reply arrives would overwrite it.
		activity.mode = type;
		Map<String, String> params = new HashMap<String, String>();
		String path;
		if (type == 1) {
			params.put("mobile", activity.telephone);
			params.put("type", "4");
			path = "/v2/Tax/get_verification_code";
		} else {
			params.put("access_token", activity.userToken);
			params.put("taxpayer_code", activity.taxerNumber);
			params.put("declare_sbqq", activity.beginDate);
			params.put("declare_sbqz", activity.endDate);
			if (type == 2) {
				params.put("phone_number", activity.telephone);
				// The entered code is trimmed, so spaces around it in the field are not sent.
				params.put("verification_code", activity.codeEdit.getText().toString().trim());
				path = "/v2/Tax/declare_redeclare";
			} else {
				// Reached for type 3 and for any other value besides 1 and 2.
				path = "/v2/Tax/declare_detail";
			}
		}
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), path),
				activity.createResponseListener(), activity.createErrorListener(), params));
	}
}
