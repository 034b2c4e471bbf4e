/*
 * Volley request that always POSTs and parses the reply as a JSONObject. The params map is never
 * null after construction. Volley gets it through getParams for form encoding, and the multipart
 * subclass reads it directly. Each request puts the session cookie into its headers and saves any
 * cookie from the reply through the application held by RequestSender, so RequestSender.init must
 * run first. Decoding or JSON errors become a ParseError, and a good reply goes to the listener.
 */
package com.rennolio.itaxer.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POST表单参数、返回JSONObject的请求；请求带上会话Cookie，并保存返回的Cookie
 */
public class RequestBuilder extends Request<JSONObject> {

	private final Response.Listener<JSONObject> listener;

	final Map<String, String> params;

	protected RequestBuilder(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.params = params != null ? params : new HashMap<String, String>();
	}

	public static RequestBuilder build(String url,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		return new RequestBuilder(url, listener, errorListener, params);
	}

	/**
	 * 把参数拼接到url后，用于GET地址
	 */
	public static String appendParams(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		RequestSender.app.attachSessionCookie(headers);
		return headers;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		// The cookie is saved before parsing, so even a reply that is not JSON updates the
		// session.
		RequestSender.app.saveSessionCookie(response.headers);
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(json),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// Volley calls this on the main thread, so the listener may touch views.
		listener.onResponse(response);
	}
}
