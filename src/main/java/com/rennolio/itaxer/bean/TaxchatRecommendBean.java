/*
 * Serializable recommend topic with plain accessors. TaxchatRemmendParser fills it and always sets
 * list, to an empty list when the JSON has none. For missing keys, title, content and img become
 * "" and times becomes 0.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 税信号推荐专题：一组文章链接
 */
public class TaxchatRecommendBean implements Serializable {

	private List<TaxchatArticleBean> list;
	private String title;
	private String content;
	private String img;
	private long times;


	public List<TaxchatArticleBean> getList() {
		return list;
	}

	public void setList(List<TaxchatArticleBean> list) {
		this.list = list;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public long getTimes() {
		return times;
	}

	public void setTimes(long times) {
		this.times = times;
	}
}
