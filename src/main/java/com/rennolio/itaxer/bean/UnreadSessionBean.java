/*
 * Serializable session record with plain getters and setters. taxName and content are text, while
 * time is a long and unreadCount an int, so both read 0 until set.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 有未读回复的在线咨询会话
 */
public class UnreadSessionBean implements Serializable {

	private String sessionId;
	private String taxName;
	private String content;
	/**
	 * time carries no unit in this class; check how it is filled before formatting it.
	 */
	private long time;
	private int unreadCount;


	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTaxName() {
		return taxName;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
