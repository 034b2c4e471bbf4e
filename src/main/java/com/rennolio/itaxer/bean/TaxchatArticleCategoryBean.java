/*
 * Serializable tag record; the no-argument constructor leaves id and title null and type 0.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * 税信号文章分类（标签）
 */
public class TaxchatArticleCategoryBean implements Serializable {

	private String id;
	private String title;
	/** "全部"标签为0 */
	private int type;

	public TaxchatArticleCategoryBean() {
	}

	/**
	 * Fills all three fields in one call; id and title can still be changed later through their
	 * setters.
	 */
	public TaxchatArticleCategoryBean(String id, String title, int type) {
		this.id = id;
		this.title = title;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
