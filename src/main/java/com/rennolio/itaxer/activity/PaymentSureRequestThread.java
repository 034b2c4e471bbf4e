/*
 * Background thread that builds one of three form requests from the payment screen's fields and
 * hands it to RequestSender. The mode given at construction picks the endpoint: 1 pays, 0 binds a
 * phone number, 2 asks for an SMS code, and any other value sends nothing. Each branch records its
 * mode in activity.selectedIndex before sending. All three use the same success and error
 * listeners from the activity.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @project itaxer 此类作为确认支付界面的线程类，可以分发请求
 */
class PaymentSureRequestThread extends Thread {

	int mode;
	final PaymentSureActivity activity;

	public PaymentSureRequestThread(PaymentSureActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		super.run();
		if (mode == 1) { // mode=1，确认支付
			// Set before sending, so the value is already in place when the shared listeners run.
			activity.selectedIndex = 1;
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", activity.userToken);
			params.put("taxpayer_code", activity.identifier);
			params.put("phone_number", activity.telephone);
			// paymentType holds the typed verification code, as set by the click listener.
			params.put("verification_code", activity.paymentType);
			// orderIds is sent in the form its toString produces.
			params.put("jkids", activity.orderIds.toString());
			params.put("items", activity.jsonList);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/payment_for_payment"), activity.createSuccessListener(),
					activity.createErrorListener(), params));
		} else if (mode == 0) { // mode=0，绑定手机号
			activity.selectedIndex = 0;
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", activity.userServerId);
			params.put("virification_code", activity.smsCode);
			params.put("phone_number", activity.telephone);
			params.put("access_token", activity.userToken);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/bind_telphone"), activity.createSuccessListener(),
					activity.createErrorListener(), params));
		} else if (mode == 2) { // mode=2，获取短信验证码
			activity.selectedIndex = 2;
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone_number", activity.telephone);
			params.put("type", "5");
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_verification_code"), activity.createSuccessListener(),
					activity.createErrorListener(), params));
		}
	}
}
