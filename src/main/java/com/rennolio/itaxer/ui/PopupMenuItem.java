/*
 * Holds the id and title of one ListPanel row: the title is displayed and the id is handed to the
 * callback.
 */
package com.rennolio.itaxer.ui;

/**
 * 弹出列表中的一项
 */
public class PopupMenuItem {

	private int id;
	private String title;

	public PopupMenuItem(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
