/*
 * Serializable reply of the smart consultation: five string fields plus a list of EChatMessage
 * items, each with plain getters and setters. The list is held by reference, so the getter returns
 * the very list that was set, and changes made through either side show in the bean; it stays null
 * until set. Both classes implement Serializable, so a reply can travel in an Intent or Bundle,
 * provided the list set here is itself serializable, as ArrayList is.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能咨询的一次应答：欢迎语、页眉、可选项或文章列表、页脚，以及下一问要带回的步骤和分类。
 */
public class EchatMsgBean implements Serializable {

	private String step;
	private String categoryId;
	private String welcomeContent;
	private String contentHeader;
	private String contentFooter;
	private List<EChatMessage> messageList;

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getWelcomeContent() {
		return welcomeContent;
	}

	public void setWelcomeContent(String welcomeContent) {
		this.welcomeContent = welcomeContent;
	}

	public String getContentHeader() {
		return contentHeader;
	}

	public void setContentHeader(String contentHeader) {
		this.contentHeader = contentHeader;
	}

	public String getContentFooter() {
		return contentFooter;
	}

	public void setContentFooter(String contentFooter) {
		this.contentFooter = contentFooter;
	}

	public List<EChatMessage> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<EChatMessage> messageList) {
		this.messageList = messageList;
	}

	/**
	 * 应答中的一项。type 1 是可选的问题分类（content、value），type 4 是文章链接（articleId、articleTitle、url）。
	 */
	public static class EChatMessage implements Serializable {

		/**
		 * type is text, so compare it with equals("1") or equals("4"); nothing here stops other
		 * values.
		 */
		private String type;
		/**
		 * Each item carries its own categoryId, separate from the reply-level one.
		 */
		private String categoryId;
		private String content;
		private String value;
		private String articleId;
		private String articleTitle;
		private String url;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getCategoryId() {
			return categoryId;
		}

		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getArticleId() {
			return articleId;
		}

		public void setArticleId(String articleId) {
			this.articleId = articleId;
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
	}
}
