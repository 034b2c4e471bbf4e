/*
 * Serializable holder for news items with two field groups: col_ fields for a headline column
 * entry and article_ fields for a full article, plus flag and id. Every value, counts and dates
 * included, is kept as a string and moved only through getters and setters.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * Fields not set by a caller stay null, since the class has no constructor or defaults.
 */
public class NewsBean implements Serializable {
	private String col_title;// 头条标题
	private String col_url;// 新闻超连接
	private String col_time;
	private String col_type;
	private String col_id;
	/**
	 * Like article_prisecount, the count is a string, so callers parse it before doing arithmetic.
	 */
	private String col_prisecount;

	private String article_prisecount;// 新闻点赞人数
	private String article_date;// 创建时间
	private String article_subjectId;
	private String article_pic;// 图片地址
	private String article_type;
	private String article_title;// 新闻标题
	private String article_id;// 新闻ID
	private String article_content;// 新闻内容
	private String article_url;// 新闻路径

	/**
	 * flag and id sit outside both prefix groups and are stored unchanged.
	 */
	private String flag;
	private String id;

	/**
	 * Accessors return the stored reference; nothing is trimmed, validated or converted.
	 */
	public String getArticle_content() {
		return article_content;
	}

	public String getArticle_date() {
		return article_date;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getArticle_pic() {
		return article_pic;
	}

	public String getArticle_prisecount() {
		return article_prisecount;
	}

	public String getArticle_subjectId() {
		return article_subjectId;
	}

	public String getArticle_title() {
		return article_title;
	}

	public String getArticle_type() {
		return article_type;
	}

	public String getArticle_url() {
		return article_url;
	}

	public String getCol_id() {
		return col_id;
	}

	public String getCol_prisecount() {
		return col_prisecount;
	}

	public String getCol_time() {
		return col_time;
	}

	public String getCol_title() {
		return col_title;
	}

	public String getCol_type() {
		return col_type;
	}

	public String getCol_url() {
		return col_url;
	}

	public String getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	/**
	 * Content is stored as given; no escaping or length limit applies here.
	 */
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}

	public void setArticle_date(String article_date) {
		this.article_date = article_date;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setArticle_pic(String article_pic) {
		this.article_pic = article_pic;
	}

	public void setArticle_prisecount(String article_prisecount) {
		this.article_prisecount = article_prisecount;
	}

	public void setArticle_subjectId(String article_subjectId) {
		this.article_subjectId = article_subjectId;
	}

	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	public void setArticle_type(String article_type) {
		this.article_type = article_type;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public void setCol_id(String col_id) {
		this.col_id = col_id;
	}

	public void setCol_prisecount(String col_prisecount) {
		this.col_prisecount = col_prisecount;
	}

	public void setCol_time(String col_time) {
		this.col_time = col_time;
	}

	public void setCol_title(String col_title) {
		this.col_title = col_title;
	}

	public void setCol_type(String col_type) {
		this.col_type = col_type;
	}

	public void setCol_url(String col_url) {
		this.col_url = col_url;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * id is independent of article_id and col_id; setting one leaves the others untouched.
	 */
	public void setId(String id) {
		this.id = id;
	}
}
