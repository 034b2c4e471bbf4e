package com.rennolio.itaxer.ui;

import com.android.volley.toolbox.RequestFuture;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sends the invoice photo to the server for recognition and hands the reply (null when the request
 * failed) to the fragment's handler as message 2.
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
		EtaxApplication app = (EtaxApplication) fragment.getActivity().getApplication();
		RequestFuture<JSONObject> future = RequestFuture.newFuture();
		RequestSender.send(new FileUploadRequest(UrlBuilder.build(app.getDomain(), "/v2/Tax/invoice_recognize"),
				future, future, new File(filePath), new HashMap<String, String>()));
		JSONObject reply = null;
		try {
			reply = future.get(30, TimeUnit.SECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.handler.obtainMessage(2, reply).sendToTarget();
	}
}
