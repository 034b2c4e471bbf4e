package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped tip.
 */
class TipsItemClickListener implements AdapterView.OnItemClickListener {
	final TipsActivity activity;

	TipsItemClickListener(TipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				TipsContentWebviewActivity.class);
		intent.putExtra("helperBean", activity.helpers.get(position));
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
