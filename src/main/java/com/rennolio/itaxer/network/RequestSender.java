/*
 * Holds one Volley queue and the application for the whole process. init must run before send, or
 * before any request that needs the application, or those calls meet a null field.
 */
package com.rennolio.itaxer.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.rennolio.itaxer.EtaxApplication;

/**
 * 网络请求队列，应用启动时创建一次
 */
public class RequestSender {

	private static RequestQueue requestQueue;

	/** 保存和附加会话Cookie的应用 */
	static EtaxApplication app;

	public static void init(EtaxApplication application) {
		app = application;
		requestQueue = Volley.newRequestQueue(application);
	}

	public static EtaxApplication getApplication() {
		return app;
	}

	public static void send(Request<?> request) {
		requestQueue.add(request);
	}
}
