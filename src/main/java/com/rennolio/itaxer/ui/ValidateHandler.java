package com.rennolio.itaxer.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONObject;

/**
 * what 1: the captcha image (obj) is loaded; what 2: the reply (obj) of the invoice photo
 * recognition, whose code and number fill the inputs.
 */
class ValidateHandler extends Handler {

	final InputValidateFragment fragment;

	ValidateHandler(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.captchaImage.setImageBitmap((Bitmap) msg.obj);
		} else if (msg.what == 2) {
			JSONObject reply = (JSONObject) msg.obj;
			if (reply == null || reply.optInt("code", -1) != 0) {
				DialogUtils.showToast(fragment.getActivity(), "未能识别发票，请手动输入", Toast.LENGTH_SHORT);
				return;
			}
			fragment.invoiceCodeInput.setText(reply.optString("invoice_code"));
			fragment.invoiceNoInput.setText(reply.optString("invoice_no"));
			fragment.handleInvoiceCode(reply.optString("invoice_code"));
		}
	}
}
