/*
 * Handles a tap on one ListPanel row: the panel is dismissed first, then the callback receives the
 * row index and the id of the item stored at that index.
 */
package com.rennolio.itaxer.ui;

import android.view.View;

/**
 * 点击弹出列表的一项：关闭列表，把位置和该项的id交给回调
 */
class ListPanelItemClickListener implements View.OnClickListener {

	final ListPanel panel;
	private final int position;

	ListPanelItemClickListener(ListPanel panel, int position) {
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		panel.dismiss();
		panel.callback.onItemClick(panel, position, panel.items.get(position).getId());
	}
}
