package com.rennolio.itaxer.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.ocr.detect.Receipt;

/**
 * what 1: the captcha image (obj) is loaded; what 2: the invoice photo was not recognised; what 3:
 * the invoice (obj) recognised in the photo, whose code and number fill the inputs.
 */
class ValidateHandler extends Handler {

	final InputValidateFragment fragment;

	/**
	 * The no-argument Handler constructor binds to the creating thread's Looper, so the views are
	 * only touched on that thread.
	 */
	ValidateHandler(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.captchaImage.setImageBitmap((Bitmap) msg.obj);
		} else if (msg.what == 2) {
			DialogUtils.showToast(fragment.getActivity(), "未能识别发票，请手动输入", Toast.LENGTH_SHORT);
		} else if (msg.what == 3) {
			// The receipt is kept on the fragment as well as copied into the inputs; any other
			// what value is ignored.
			fragment.receipt = (Receipt) msg.obj;
			fragment.invoiceCodeInput.setText(fragment.receipt.getCode());
			fragment.invoiceNoInput.setText(fragment.receipt.getNumber());
		}
	}
}
