package com.rennolio.itaxer.activity;

/**
 * Unpacks the invoice models off the main thread.
 */
class InvoiceValidateThread extends Thread {

	final InvoiceValidateActivity activity;

	InvoiceValidateThread(InvoiceValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// extractFpModel runs on this worker thread, not the main thread.
		activity.extractFpModel();
	}
}
