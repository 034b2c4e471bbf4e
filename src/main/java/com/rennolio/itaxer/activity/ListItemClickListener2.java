package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail page of the tapped complaint, passing it as the "bean" extra.
 */
class ListItemClickListener2 implements AdapterView.OnItemClickListener {

	final UserCenterComplainListActivity activity;

	ListItemClickListener2(UserCenterComplainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows of the pull-to-refresh list come before the data rows.
		int index = position - activity.listView.getHeaderViewsCount();
		// Taps on header or footer rows fall outside the data range and are ignored. With one
		// header, position 1 opens complains[0].
		if (index < 0 || index >= activity.complains.size()) {
			return;
		}
		Intent intent = new Intent(activity, UserCenterComplainDetailActivity.class);
		intent.putExtra("bean", activity.complains.get(index));
		activity.startActivity(intent);
	}
}
