/*
 * Caches the name, header, avatar and add-button views of one account row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaxchatAccountViewHolder {
	TextView nameView;
	TextView headerView;
	ImageView avatarView;
	ImageView addButton;
}
