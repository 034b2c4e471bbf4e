/*
 * Caches the views of one news row while building it in NewsAdapter.getView.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {

	final NewsAdapter adapter;


	public NewsViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleView;
	public TextView contentView;
	public ImageView picView;
	TextView extraView;
}
