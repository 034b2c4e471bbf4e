/* Stand-in for the Baidu location SDK's LocationClientOption: the stand-in client reads only the scan span; the other settings change nothing here. */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setTimeOut(int timeOut) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	/** Below 1000 ms the client locates once per start/requestLocation; otherwise it repeats every span until stopped. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
