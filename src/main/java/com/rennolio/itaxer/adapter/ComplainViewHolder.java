/*
 * Holds the four text views of one complaint row; stored as the row's tag so they are found once.
 */
package com.rennolio.itaxer.adapter;

import android.widget.TextView;

final class ComplainViewHolder {
	TextView cateNameView;
	TextView subTimeView;
	TextView objectView;
	TextView informantView;
}
