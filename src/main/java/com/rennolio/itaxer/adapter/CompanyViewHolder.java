/*
 * Caches the child views of one company row so getView can skip repeated findViewById calls;
 * stored as that row's tag.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CompanyViewHolder {
	TextView titleView;
	TextView timeView;
	TextView descView;
	ImageView unreadIcon;
	ImageView detailIcon;
	ImageView lineIcon;
	final CompanyAdapter adapter;
	CompanyViewHolder(CompanyAdapter adapter){
		this.adapter=adapter;
	}
}
