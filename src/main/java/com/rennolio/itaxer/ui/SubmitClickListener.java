/*
 * Reads the invoice check inputs into the fragment's fields, then starts the request with
 * submitInvoice.
 */
package com.rennolio.itaxer.ui;

import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import com.rennolio.itaxer.util.DialogUtils;

/**
 * 读取输入并提交发票查验
 */
class SubmitClickListener implements View.OnClickListener {

	final InputValidateFragment fragment;

	SubmitClickListener(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Code and number are trimmed and then checked in that order; the first empty one shows
		// its toast and nothing is sent.
		fragment.invoiceCode = fragment.invoiceCodeInput.getText().toString().trim();
		fragment.invoiceNo = fragment.invoiceNoInput.getText().toString().trim();
		if (TextUtils.isEmpty(fragment.invoiceCode)) {
			DialogUtils.showToast(fragment.getActivity(), "发票代码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		if (TextUtils.isEmpty(fragment.invoiceNo)) {
			DialogUtils.showToast(fragment.getActivity(), "发票号码不能为空", Toast.LENGTH_SHORT);
			return;
		}
		// The type is taken as displayed, untrimmed; the remaining fields may be empty.
		fragment.invoiceType = fragment.invoiceTypeInput.getText().toString();
		fragment.captchaAnswer = fragment.captchaInput.getText().toString().trim();
		fragment.invoicePwd = fragment.pwdInput.getText().toString().trim();
		fragment.identifyCode = fragment.identifyCodeInput.getText().toString().trim();
		fragment.salesCode = fragment.salesCodeInput.getText().toString().trim();
		fragment.price = fragment.priceInput.getText().toString().trim();
		// The dialog is stored on the fragment so that the success and error listeners can dismiss
		// it.
		fragment.progressDialog = DialogUtils.showLoadingDialog(fragment.getActivity());
		fragment.submitInvoice();
	}
}
