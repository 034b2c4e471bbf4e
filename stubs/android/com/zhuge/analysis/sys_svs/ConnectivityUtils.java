/* Stand-in for the Zhuge analytics SDK's ConnectivityUtils: the network check EventStore makes, and its periodic upload tick (nothing to upload here). */
package com.zhuge.analysis.sys_svs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {

	private final Context context;

	public ConnectivityUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The stand-in ZhugeSDK keeps its events in memory, so the periodic upload has nothing to send. */
	public static void requestSendData(Context context) {
	}
}
