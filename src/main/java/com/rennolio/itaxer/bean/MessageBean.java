/*
 * Serializable row of the message page with plain accessors. messageCount is an int, so it starts
 * at 0, and an unset count reads as no unread notices.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 消息页的一行：绑定的纳税人及其未读通知数
 */
public class MessageBean implements Serializable {

	private int messageCount;
	private String messageBindingTaxPerson;
	private String taxpayerId;


	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public String getMessageBindingTaxPerson() {
		return messageBindingTaxPerson;
	}

	public void setMessageBindingTaxPerson(String messageBindingTaxPerson) {
		this.messageBindingTaxPerson = messageBindingTaxPerson;
	}

	public String getTaxpayerId() {
		return taxpayerId;
	}

	public void setTaxpayerId(String taxpayerId) {
		this.taxpayerId = taxpayerId;
	}
}
