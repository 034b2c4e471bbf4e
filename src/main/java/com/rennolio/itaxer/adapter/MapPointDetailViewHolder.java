/*
 * Caches the views of one detail row; they are looked up when the row is first inflated.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MapPointDetailViewHolder {
	public TextView nameView;
	public TextView dataView;
	public ImageView iconView;
	public TextView distanceView;

}
