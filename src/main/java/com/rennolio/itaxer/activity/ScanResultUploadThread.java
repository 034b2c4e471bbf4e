/*
 * Sends one print-code upload for a declaration off the main thread. Each package constructor
 * takes session values, the declaration and the scanned code from one of the two detail screens,
 * along with freshly made listeners. The private constructor copies these into the request
 * parameters, so the values are fixed when the thread is created, not when it runs. run posts them
 * to the declare_print path on the application's domain.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads the scanned print code of one declaration, so the declaration is printed.
 */
class ScanResultUploadThread extends Thread {

	final EtaxApplication app;
	final Map<String, String> params = new HashMap<String, String>();
	final Response.Listener<JSONObject> listener;
	final Response.ErrorListener errorListener;

	ScanResultUploadThread(DeclarationDetailsActivity activity) {
		this(activity.app, activity.userToken, activity.userServerId, activity.declareBean, activity.scanResult,
				activity.createResponseListener(), activity.createErrorListener());
	}

	/**
	 * This screen supplies userId where the other supplies userServerId; both fill the same
	 * user_id parameter.
	 */
	ScanResultUploadThread(DeclarationDetailBrowserActivity activity) {
		this(activity.app, activity.userToken, activity.userId, activity.declareBean, activity.scanResult,
				activity.createResponseListener(), activity.createErrorListener());
	}

	private ScanResultUploadThread(EtaxApplication app, String token, String userId, DeclareQueryBean bean,
			String scanResult, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		this.app = app;
		this.listener = listener;
		this.errorListener = errorListener;
		params.put("access_token", token);
		params.put("user_id", userId);
		// bean must be non-null: its taxer number and its taxable begin and end dates fill nsrsbh,
		// sbqq and sbqz.
		params.put("nsrsbh", bean.getTaxernumber());
		params.put("sbqq", bean.getTaxable_date_begin());
		params.put("sbqz", bean.getTaxable_date_end());
		params.put("print_code", scanResult);
	}

	@Override
	public void run() {
		super.run();
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/declare_print"),
				listener, errorListener, params));
	}
}
