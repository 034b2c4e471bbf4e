package com.rennolio.itaxer.ui;

/**
 * Looks up the invoice of a photo. Reading the photo is the work of the OCR library
 * (com.rennolio.ocr.detect), which recognises nothing here, so the lookup ends with message 2 and
 * the code and number are typed by hand.
 */
class InvoiceLookupThread extends Thread {

	final InputValidateFragment fragment;

	InvoiceLookupThread(InputValidateFragment fragment, String filePath) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		fragment.handler.sendEmptyMessage(2);
	}
}
