package com.rennolio.itaxer.bean;

import java.io.Serializable;

/**
 * Favourite article, passed to the tips screen as the "collectBean" extra.
 */
public class CollectBean implements Serializable {
	/**
	 * The article id is all that a favourite carries between screens.
	 */
	private String article_id;// 文章ID

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
}
