/*
 * Serializable article record that TaxchatArticleParser fills from the article JSON. Because the
 * parser uses optString, a missing key gives "" rather than null in the String fields.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 税信号文章
 */
public class TaxchatArticleBean implements Serializable {

	private String articleId;
	private String url;
	private String title;
	private String content;
	private String praiseCount;
	/**
	 * ctime is a long count of seconds, and a missing key gives 0. Multiply it by 1000 before
	 * handing it to APIs that take milliseconds.
	 */
	private long ctime;
	private String imageUrl;


	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
