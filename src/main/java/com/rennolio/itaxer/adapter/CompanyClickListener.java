/*
 * Sends a click on a company row's detail icon to the adapter's ItemClickListener, together with
 * the position captured when the row was bound.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class CompanyClickListener implements View.OnClickListener {
	final CompanyAdapter adapter;
	private int position;

	/**
	 * 构造函数
	 */
	public CompanyClickListener(CompanyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, position);
	}
	
}
