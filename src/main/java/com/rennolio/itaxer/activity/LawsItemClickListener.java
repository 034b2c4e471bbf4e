/*
 * Starts the laws detail activity for a tapped row, passing the matching bean as an extra, then
 * plays the activity's enter transition.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Opens the details screen for the tapped law.
 */
class LawsItemClickListener implements AdapterView.OnItemClickListener {

	final LawsAndRegulationsActivity activity;

	LawsItemClickListener(LawsAndRegulationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(), LawsAndRegulationsDetailsActivity.class);
		// The click position counts the ListView's header views, so subtracting
		// getHeaderViewsCount maps it onto the laws list; with one header, position 1 is
		// laws.get(0).
		intent.putExtra("lawsAndRegulationsBean",
				activity.laws.get(position - ((ListView) parent).getHeaderViewsCount()));
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
