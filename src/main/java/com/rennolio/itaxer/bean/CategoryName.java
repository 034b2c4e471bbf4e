package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * Category tag of a SaaS article.
 */
public class CategoryName implements Serializable {
	/**
	 * This must stay Serializable, because SaasArticleBean is Serializable and holds a list of
	 * these.
	 */
	private String id;// 分类ID
	private String name;// 分类名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
