/*
 * Holds the views of one article row so getView can set the title, summary, brief, time, cover and
 * category labels without repeated lookups.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 文章(资讯)ViewHolder
 * 
 */
class ArticleViewHolder {
	public TextView titleText;
	public TextView summaryText;
	public TextView briefText;
	public TextView timeText;
	public ImageView coverImage;
	public RelativeLayout coverContainer;
	public LinearLayout categoryContainer;
}
