/*
 * Holds the six views of one call row, found once when the row is inflated.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MapPointCallViewHolder {
	public TextView nameView;
	public TextView addressView;
	public TextView phoneView;
	public TextView workTimeView;
	public TextView distanceView;
	public ImageView callButton;

}
