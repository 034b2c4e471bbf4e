/*
 * Serializable article record with plain getters and setters. Every field is text except
 * categoryName, a list of CategoryName tags that is held by reference and is null until set.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 税客精选 article.
 */
public class SaasArticleBean implements Serializable {
	private String articleId;// 文章ID
	private String title;// 标题
	private String summary;// 摘要
	/**
	 * ctime is eight digits. Parse it with that pattern before doing date math, because string
	 * order matches date order only while every value keeps the format.
	 */
	private String ctime;// 日期, yyyyMMdd
	private String url;// 文章地址
	private String imageUrl;// 封面图片
	/**
	 * Serializing the bean requires the CategoryName elements to be serializable too.
	 */
	private List<CategoryName> categoryName;// 分类标签

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<CategoryName> getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(List<CategoryName> categoryName) {
		this.categoryName = categoryName;
	}
}
