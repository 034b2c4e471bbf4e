/*
 * Holds one tax office entry with distance, id, name, type, online status and a checked flag that
 * it shares with observers, on top of the inherited result code.
 */
package com.rennolio.itaxer.bean;

import java.util.Observable;
import java.util.Observer;

public class TaxBean extends BaseBean<TaxBean> implements Observer {

	private double distance;
	private String id;
	private String name;
	private boolean isOnline;
	private boolean isChecked;
	private String taxerType;

	public void changeChecked() {
		isChecked = !isChecked;
		setChanged();
		// No-argument notify sends null data, which update here ignores.
		notifyObservers();
	}

	public double getDistance() {
		return distance;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTaxerType() {
		return taxerType;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnline(String status) {
		// Only the exact string "1" sets online; "0", null or any other value sets it offline.
		if ("1".equals(status)) {
			isOnline = true;
		} else {
			isOnline = false;
		}
	}

	public void setTaxerType(String taxerType) {
		this.taxerType = taxerType;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof Boolean) {
			// Copies a Boolean without notifying again, so mutual observers cannot loop.
			isChecked = (Boolean) data;
		}
	}
}
