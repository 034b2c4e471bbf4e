/*
 * Serializable row shared by the follow list and the account list, with plain getters and setters.
 * Counts and coordinates are primitives, so unset values read as 0 or 0.0 rather than null. type
 * starts as "0", so every row falls in one group unless setType changes it.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 税信号账号：关注列表与账号列表的一行
 */
public class TaxchatAccountBean implements Serializable {

	private String id;
	private String name;
	private String icon;
	private String firstLetter;
	private String title;
	private int unreadCount;
	private int isadded;
	/**
	 * Latitude, longitude and distance default to 0.0, so an unset location cannot be told apart
	 * from a real point at 0, 0 or a distance of zero.
	 */
	private double latitude;
	private double longitude;
	private double distance;
	/**
	 * time is text here, unlike the long time fields of the other beans.
	 */
	private String time;
	/** 分组，账号列表按它分段；接口不返回，都是税局号 "0" */
	private String type = "0";


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public int getIsadded() {
		return isadded;
	}

	public void setIsadded(int isadded) {
		this.isadded = isadded;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
