/* Stand-in for the Zhuge analytics SDK's ZhugeConfig: the settings the SDK's EventStore reads. */
package com.zhuge.analysis.stat;

public class ZhugeConfig {

	ZhugeConfig() {
	}

	public String getAppkey() {
		return "";
	}

	public String getDid() {
		return "";
	}

	public String getChannel() {
		return "";
	}

	/** Milliseconds. */
	public int getConnectTimeout() {
		return 10000;
	}

	/** Milliseconds. */
	public int getReadTimeout() {
		return 10000;
	}

	/** Seconds between upload attempts. */
	public int getPeriodTime() {
		return 10;
	}

	public boolean isDebug() {
		return false;
	}

	/** Debug output is off. */
	public void debug(String msg) {
	}
}
