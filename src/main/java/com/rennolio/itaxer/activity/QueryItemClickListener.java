package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Opens the detail of the tapped declaration.
 */
class QueryItemClickListener implements AdapterView.OnItemClickListener {

	final DeclarationQueryActivity activity;

	QueryItemClickListener(DeclarationQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows of the list come before the data.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		Intent intent = new Intent(activity, DeclarationDetailsActivity.class);
		// With one header row, tapping position 1 opens items[0].
		intent.putExtra("bean", activity.items.get(index));
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
