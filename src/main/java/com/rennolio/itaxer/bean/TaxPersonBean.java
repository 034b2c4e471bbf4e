/*
 * Holds one taxpayer record: local and server ids, names, payer type, verification status, tax
 * station details and a UI selection flag. The flag is shared through java.util.Observable in both
 * directions. changeChecked flips it and notifies registered observers. update copies a Boolean
 * sent by another Observable. createTaxPersonBeanTable supplies the SQLite schema that stores the
 * identity columns.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * 代表纳税人
 * 
 */
public class TaxPersonBean extends Observable implements Serializable , Observer{
	
	//localid
	private String id;
	private String bindId; //全局绑定ID 
	private String payerTypeid;  //企业与个人验证码
	private String companyName;  // name
	private String identity;     //  nsrsbh
	private String RealName;     //realname
	private String payerType;  //企业      payer_type_name
	private String userServerId;  //服务器 ID user_id
	
	private String status; //验证状态  status
	private String taxstation_code;
	private String taxstation_id;
	private String taxstation_name;
	/**
	 * Selection state for list UIs. It is serialized with the bean, but the observer list lives in
	 * Observable, which is not Serializable, so a deserialized copy starts with no observers.
	 */
	private boolean isChecked = false;
	
	
	public String getBindId() {
		return bindId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getId() {
		return id;
	}
	public String getIdentity() {
		return identity;
	}
	public String getPayerType() {
		return payerType;
	}
	public String getPayerTypeid() {
		return payerTypeid;
	}
	public String getRealName() {
		return RealName;
	}
	public String getStatus() {
		return status;
	}
	public String getTaxstation_code() {
		return taxstation_code;
	}
	public String getTaxstation_id() {
		return taxstation_id;
	}
	public String getTaxstation_name() {
		return taxstation_name;
	}
	public String getUserServerId() {
		return userServerId;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setBindId(String bindId) {
		this.bindId = bindId;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setCompanyName(String compny) {
		this.companyName = compny;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	public void setPayerType(String payerType) {
		this.payerType = payerType;
	}

	public void setPayerTypeid(String payertypeid) {
		this.payerTypeid = payertypeid;
	}
	public void setRealName(String realName) {
		this.RealName = realName;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaxstation_code(String taxstation_code) {
		this.taxstation_code = taxstation_code;
	}
	public void setTaxstation_id(String taxstation_id) {
		this.taxstation_id = taxstation_id;
	}
	public void setTaxstation_name(String taxstation_name) {
		this.taxstation_name = taxstation_name;
	}
	public void setUserServerId(String userServerId) {
		this.userServerId = userServerId;
	}
	
	/**
	 * setChanged must come before notifyObservers, or no observer is called. Observers receive
	 * null as the data argument, not the new flag value.
	 */
	public void changeChecked(){
		this.isChecked=!isChecked;
		setChanged();
		notifyObservers();
	}
	/**
	 * Non-Boolean data, including the null sent by changeChecked, is ignored. The flag is assigned
	 * directly without calling notifyObservers, so an incoming update does not cascade to this
	 * bean's own observers.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if(data instanceof Boolean){
			isChecked=(Boolean)data;			
		}
	}
	
	/**
	 * IF NOT EXISTS lets this be run on every startup without error. The table holds an
	 * auto-increment integer key plus seven VARCHAR(32) columns. Status, the tax station fields
	 * and isChecked have no column.
	 */
	public static String createTaxPersonBeanTable(){
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE IF NOT EXISTS TAXPERSONBEAN(")
		.append("  ID INTEGER PRIMARY KEY AUTOINCREMENT,")
		.append("  BINDID  VARCHAR(32),")
		.append("  PAYERTYPEID  VARCHAR(32),")
		.append("  COMPANYNAME  VARCHAR(32),")
		.append("  IDENTITY  VARCHAR(32),")
		.append("  REALNAME  VARCHAR(32),")
		.append("  PAYERTYPE  VARCHAR(32),")
		.append("  USERSERVERID  VARCHAR(32)")
		.append(")");
		return sb.toString();
		
	}
}
