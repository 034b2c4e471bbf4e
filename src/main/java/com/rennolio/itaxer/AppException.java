/*
 * Wraps failures such as a JSON parsing error in a server reply in one checked exception, which is
 * made only through the json factory.
 */
package com.rennolio.itaxer;

import org.json.JSONException;

/**
 * 应用异常：解析服务器返回数据出错等
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	private AppException(Exception cause) {
		super(cause);
	}

	public static AppException json(JSONException e) {
		return new AppException(e);
	}
}
