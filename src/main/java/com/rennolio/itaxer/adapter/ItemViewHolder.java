/*
 * Caches the views of one TaxchatArticleAdapter row. Article rows fill the title, link, detail,
 * icon and status fields. Recommend rows fill the title, status, icon, container and root fields.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ItemViewHolder {
	final TaxchatArticleAdapter owner;
	TextView titleText;
	TextView detailText;
	TextView linkText;
	ImageView iconImage;
	TextView statusText;
	LinearLayout container;
	RelativeLayout root;
    ItemViewHolder(TaxchatArticleAdapter owner){
    	this.owner=owner;
    }
}
