/*
 * Joins base and path; "a/" and "/b" give "a/b", not "a//b".
 */
package com.rennolio.itaxer.network;

/**
 * 拼接服务器地址与接口路径
 */
public class UrlBuilder {

	public static String build(String base, String path) {
		if (base != null && base.endsWith("/") && path.startsWith("/")) {
			return base + path.substring(1);
		}
		return base + path;
	}
}
