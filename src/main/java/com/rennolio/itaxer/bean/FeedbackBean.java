package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * One feedback or private message: what the user wrote, the reply, and for the message list its
 * id, category, title and read state. time is in seconds, as the server sends it.
 */
public class FeedbackBean implements Serializable {

	private String id;// 私信ID
	private String content;// 反馈内容
	private String reply;// 回复内容
	/**
	 * These are seconds, not milliseconds. Multiply by 1000 before comparing with
	 * System.currentTimeMillis(): 1500000000 s is 1500000000000 ms.
	 */
	private int time;// 时间
	private String title;// 标题
	private String categoryName;// 分类名称
	/**
	 * The int default is 0, so a bean whose state was never set counts as unread.
	 */
	private int isUnread;// 0 未读

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public int getIsUnread() {
		return isUnread;
	}

	public void setIsUnread(int isUnread) {
		this.isUnread = isUnread;
	}
}
