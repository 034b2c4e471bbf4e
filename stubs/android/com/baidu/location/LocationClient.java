/*
 * Stand-in for the Baidu location SDK's LocationClient: no GPS or network positioning. It reports
 * one fixed network fix (type 161) read from system properties stub.location.lat,
 * stub.location.lng, stub.location.province, stub.location.city and stub.location.street
 * (default: 山西省太原市迎泽大街, 37.87, 112.55), posted on the main looper so it arrives
 * asynchronously as the SDK's does.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.removeCallbacks(deliver);
		handler.post(deliver);
		return 0;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	static BDLocation currentLocation() {
		double lat = Double.parseDouble(System.getProperty("stub.location.lat", "37.87"));
		double lng = Double.parseDouble(System.getProperty("stub.location.lng", "112.55"));
		return new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng, 40f,
				System.getProperty("stub.location.province", "山西省"),
				System.getProperty("stub.location.city", "太原市"),
				System.getProperty("stub.location.street", "迎泽大街"));
	}
}
