/*
 * Serializable carrier shared by help categories and help articles: the first two fields describe
 * a category and the rest an article. Nothing in the class checks which set is filled. Every value
 * is a String with a plain getter and setter, so null is accepted everywhere.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * Help category or article, passed between screens as the "helperBean" extra.
 */
public class HelperBean implements Serializable {
	private String category_id;// 分类ID
	private String title;// 分类标题
	private String article_id;// 文章ID
	private String articleTitle;// 文章标题
	private String url;// 文章地址
	private String image_url;// 图片地址
	private String tax_name;
	private String content;// 文章内容
	/**
	 * ctime is kept as raw text; no format is parsed or checked here.
	 */
	private String ctime;// 创建时间
	/**
	 * praiseCount is text too, so it must be parsed before it can be counted up or compared as a
	 * number.
	 */
	private String praiseCount;// 点赞人数

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getTax_name() {
		return tax_name;
	}

	public void setTax_name(String tax_name) {
		this.tax_name = tax_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
}
