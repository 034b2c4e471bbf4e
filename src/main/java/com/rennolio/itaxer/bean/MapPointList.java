/*
 * Wraps MapPoint, a map location record that Android can pass between components in a Parcel.
 * writeToParcel writes the fifteen fields in a fixed order, and the CREATOR reads them back in
 * that same order into a new instance through the setters. Ordering is the only link between the
 * two sides, so any added field must go into both at the same position.
 */
package com.rennolio.itaxer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer class has no members of its own; it only scopes the nested type.
 */
public class MapPointList {

	/**
	 * Static nested, so CREATOR can build a MapPoint without an outer instance.
	 */
	public static class MapPoint implements Parcelable {
		private String taxName;
		private String workTime;
		private String address;
		private double latitude;
		private double longitude;
		private String telPhone;
		/**
		 * Explicit 0.0 matches the double default; the value is also restored from the parcel.
		 */
		private double distance = 0.0;
		private String data;
		private String passengers;
		private String wtime;
		private String cnumber;
		private String code;
		private String count;
		private String id;
		private String cityName;

		@Override
		public int describeContents() {
			// 0 means no file descriptors are written into the parcel.
			return 0;
		}

		public String getAddress() {
			return address;
		}

		public String getCityName() {
			return cityName;
		}

		public String getCnumber() {
			return cnumber;
		}

		public String getCode() {
			return code;
		}

		public String getCount() {
			return count;
		}

		public String getData() {
			return data;
		}

		public double getDistance() {
			return distance;
		}

		public String getId() {
			return id;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public String getPassengers() {
			return passengers;
		}

		public String getTaxName() {
			return taxName;
		}

		public String getTelPhone() {
			return telPhone;
		}

		public String getWorkTime() {
			return workTime;
		}

		public String getWtime() {
			return wtime;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setCnumber(String cnumber) {
			this.cnumber = cnumber;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setData(String data) {
			this.data = data;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}

		public void setPassengers(String passengers) {
			this.passengers = passengers;
		}

		public void setTaxName(String taxName) {
			this.taxName = taxName;
		}

		public void setTelPhone(String telPhone) {
			this.telPhone = telPhone;
		}

		public void setWorkTime(String workTime) {
			this.workTime = workTime;
		}

		public void setWtime(String wtime) {
			this.wtime = wtime;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(taxName);
			dest.writeString(workTime);
			dest.writeString(address);
			dest.writeDouble(latitude);
			dest.writeDouble(longitude);
			dest.writeString(telPhone);
			dest.writeDouble(distance);
			dest.writeString(data);
			dest.writeString(passengers);
			dest.writeString(wtime);
			dest.writeString(cnumber);
			dest.writeString(count);
			dest.writeString(id);
			dest.writeString(code);
			dest.writeString(cityName);
		}

		// 实例化静态内部对象CREATOR实现接口Parcelable.Creator
		public static final Parcelable.Creator<MapPoint> CREATOR = new Creator() {

			// Reads must match writeToParcel type by type; swapping two readString calls would
			// silently swap values, while swapping a string with a double misreads everything
			// after it.
			@Override
			public Object createFromParcel(Parcel source) {
				MapPoint mapPoint = new MapPoint();
				mapPoint.setTaxName(source.readString());
				mapPoint.setWorkTime(source.readString());
				mapPoint.setAddress(source.readString());
				mapPoint.setLatitude(source.readDouble());
				mapPoint.setLongitude(source.readDouble());
				mapPoint.setTelPhone(source.readString());
				mapPoint.setDistance(source.readDouble());
				mapPoint.setData(source.readString());
				mapPoint.setPassengers(source.readString());
				mapPoint.setWtime(source.readString());
				mapPoint.setCnumber(source.readString());
				mapPoint.setCount(source.readString());
				mapPoint.setId(source.readString());
				mapPoint.setCode(source.readString());
				mapPoint.setCityName(source.readString());
				return mapPoint;
			}

			@Override
			public Object[] newArray(int size) {
				// Returns a MapPoint array of the requested length, so typed array creation works.
				return new MapPoint[size];
			}
		};

	}
}
