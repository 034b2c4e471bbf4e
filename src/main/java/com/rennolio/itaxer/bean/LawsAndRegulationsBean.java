/*
 * Serializable record for one law or regulation entry: city, code, date, article and category ids,
 * keyword, tax category, title and url, all stored as strings through plain accessors.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the runtime computes one from the class shape, so changing
 * the fields changes it.
 */
public class LawsAndRegulationsBean implements Serializable {
	private String city_id;
	private String city_name;
	private String lawsCode;
	private String lawsDate;//通知日期
	private String article_id;
	private String lawsTitle;//标题
	private String keyword;
	private String category_id;
	private String taxCategory;
	/**
	 * Kept as a plain string; nothing here checks its form.
	 */
	private String url;
	/**
	 * None of the accessors validate anything, so null and empty strings pass through unchanged.
	 */
	public String getArticle_id() {
		return article_id;
	}
	public String getCategory_id() {
		return category_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getLawsCode() {
		return lawsCode;
	}
	public String getLawsDate() {
		return lawsDate;
	}
	public String getLawsTitle() {
		return lawsTitle;
	}
	public String getTaxCategory() {
		return taxCategory;
	}
	public String getUrl() {
		return url;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setLawsCode(String lawsCode) {
		this.lawsCode = lawsCode;
	}
	public void setLawsDate(String lawsDate) {
		this.lawsDate = lawsDate;
	}
	public void setLawsTitle(String lawsTitle) {
		this.lawsTitle = lawsTitle;
	}
	public void setTaxCategory(String taxCategory) {
		this.taxCategory = taxCategory;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
