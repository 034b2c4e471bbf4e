package com.rennolio.itaxer.ui;

import com.rennolio.ocr.detect.Receipt;
import com.rennolio.ocr.detect.ReceiptDetector;

/**
 * Looks up the invoice of a photo with the OCR library (com.rennolio.ocr.detect): a recognised
 * invoice is handed on as message 3; none gives message 2, and the code and number are typed by hand.
 */
class InvoiceLookupThread extends Thread {

	final InputValidateFragment fragment;
	final String filePath;

	InvoiceLookupThread(InputValidateFragment fragment, String filePath) {
		this.fragment = fragment;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		super.run();
		// Detection runs on this worker thread, so both outcomes go back to the fragment through
		// its handler rather than touching views here.
		Receipt receipt = ReceiptDetector.detect(filePath);
		if (receipt == null) {
			fragment.handler.sendEmptyMessage(2);
		} else {
			fragment.handler.obtainMessage(3, receipt).sendToTarget();
		}
	}
}
