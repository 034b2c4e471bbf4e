package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.List;

/**
 * Opens the tapped help article in HelperWebViewActivity.
 */
class HelperArticleClickListener implements AdapterView.OnItemClickListener {
	/**
	 * items must be the list the adapter shows, in the same order.
	 */
	final Activity activity;
	private List<HelperBean> items;

	HelperArticleClickListener(Activity activity, List<HelperBean> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's getItem returns null, so the row is read from the list past any header.
		HelperBean item = items.get(position - ((ListView) parent).getHeaderViewsCount());
		Intent intent = new Intent(activity.getApplicationContext(),
				HelperWebViewActivity.class);
		intent.putExtra("helperBean", item);
		activity.startActivity(intent);
		// The transition is set right after startActivity so it applies to that start.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
