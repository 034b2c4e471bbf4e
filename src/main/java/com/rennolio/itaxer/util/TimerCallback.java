package com.rennolio.itaxer.util;

/**
 * 定时重试回调
 */
public interface TimerCallback {

	/**
	 * 需要重试时调用
	 */
	void onRetry();
}
