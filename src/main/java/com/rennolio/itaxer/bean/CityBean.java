/*
 * Holds one row of the city picker: its id, its name, the letter it is filed under, and two flags.
 * CityParser sets the id, the name and an upper-cased letter from JSON, but it never sets the two
 * flags. Every field has a plain getter and setter with no checks, so null and any string are
 * accepted.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 城市：城市列表按首字母排序，默认城市首字母为"#"，定位城市为"@"
 */
public class CityBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityId;
	private String cityName;
	private String firstLetter;
	private boolean defaultCity;// 默认城市
	private boolean currentCity;// 定位城市

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public boolean isDefaultCity() {
		return defaultCity;
	}

	public void setDefaultCity(boolean defaultCity) {
		this.defaultCity = defaultCity;
	}

	public boolean isCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(boolean currentCity) {
		this.currentCity = currentCity;
	}
}
