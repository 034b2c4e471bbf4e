/*
 * Opens LawsAndRegulationsDetailsActivity for a tapped search result, passing its
 * LawsAndRegulationsBean as an extra.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.LawsAndRegulationsBean;

import java.util.List;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * Holds the activity's own beans list, as passed by the search listener, so later clears and
	 * appends are what a tap reads.
	 */
	private List<LawsAndRegulationsBean> items;
	final LawsAndRegulationsSearchActivity activity;
	
	public SearchResultClickListener(LawsAndRegulationsSearchActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// positions are offset by the list's header row
		LawsAndRegulationsBean bean = items.get(position - 1);
		// With the one-row offset, list position 1 maps to items index 0.
		Intent intent = new Intent(activity.getApplicationContext(), LawsAndRegulationsDetailsActivity.class);
		intent.putExtra("lawsAndRegulationsBean", bean);
		activity.startActivity(intent);
	}
}
