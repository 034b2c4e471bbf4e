/*
 * Lighter taxpayer record of name, user id and picture, with a selection flag. The flag is shared
 * through Observable in the same way as TaxPersonBean: changeChecked toggles and broadcasts, and
 * update accepts a Boolean pushed by another Observable.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * 代表纳税人
 * 
 */
public class TaxpayerBean extends Observable implements Serializable , Observer{
	
	private String name;
	private String user_id;
	private String pic;
	private boolean isChecked = false;
	
	
	public String getName() {
		return name;
	}
	public String getPic() {
		return pic;
	}
	public String getUser_id() {
		return user_id;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	/**
	 * Notifies with null data, so an observer must read isChecked() to learn the new state.
	 */
	public void changeChecked(){
		this.isChecked=!isChecked;
		setChanged();
		notifyObservers();
	}
	@Override
	public void update(Observable observable, Object data) {
		// Only Boolean payloads are applied. No notification follows, so updates do not echo back.
		if(data instanceof Boolean){
			isChecked=(Boolean)data;			
		}
	}
}
