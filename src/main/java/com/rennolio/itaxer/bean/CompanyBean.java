/*
 * Serializable holder for one company message record: title, description, time, company and taxer
 * names, notice id and integer flags, read and written only through its accessors.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {
	private String messageTitle;
	private String messageDescription;
	private String messageTime;
	private String companyName;
	private String notify_id;
	/**
	 * Int fields start at 0 when never set; the setters accept any int without range checks.
	 */
	private int is_unread;
	private String taxer_name;
	private int isend;
	private int id;
	
	/**
	 * Accessor names mix lowercase and capitalised forms; callers must use them exactly as
	 * written.
	 */
	public String getmessageTitle() {
		return messageTitle;
	}
	public void setmessageTitle(String messageTitle){
		this.messageTitle=messageTitle;
	}
	public String getmessageDescription() {
		return messageDescription;
	}
	public void setmessageDescription(String messageDescription){
		this.messageDescription=messageDescription;
	}
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String mesaageTime){
		this.messageTime=mesaageTime;
	}
	
	public int getIsend() {
		return isend;
	}
	public void setIsend(int isend){
		this.isend=isend;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id){
		this.id=id;
	}
	
	public String getTaxer_name() {
		return taxer_name;
	}
	public void setTaxer_name(String taxer_name){
		this.taxer_name=taxer_name;
	}
	
	public int getIs_unread() {
		return is_unread;
	}
	public void setIs_unread(int is_unread){
		this.is_unread=is_unread;
	}
	
	public String getNotify_id() {
		return notify_id;
	}
	public void setNotify_id(String notify_id){
		this.notify_id=notify_id;
	}
	
	/**
	 * Like every setter here, the name is stored as given, so null and empty values pass through.
	 */
	public String getCompanyName() {
		return companyName;
	}

   public void setCompanyName(String companyName){
	   this.companyName=companyName;
   }
}
