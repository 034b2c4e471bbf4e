/*
 * Article fields kept public, alongside the inherited result code.
 */
package com.rennolio.itaxer.bean;

/**
 * 文章相关的bean
 */
public class ArticleBean extends BaseBean<ArticleBean> {
	public String articleId;
	public String content;
	public String title;
	public String url;

}
