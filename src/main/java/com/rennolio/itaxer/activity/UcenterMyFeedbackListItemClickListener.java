package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.FeedbackBean;

/**
 * Opens the detail of the tapped message; the row is marked read in the list.
 */
class UcenterMyFeedbackListItemClickListener implements AdapterView.OnItemClickListener {

	final UcenterMyFeedbackListActivity activity;

	UcenterMyFeedbackListItemClickListener(UcenterMyFeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows of the pull-to-refresh list come before the data rows.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.feedbacks.size()) {
			return;
		}
		FeedbackBean feedback = activity.feedbacks.get(index);
		feedback.setIsUnread(1);
		activity.adapter.notifyDataSetChanged();
		Intent intent = new Intent(activity, UcenterMyFeedbackDetailActivity.class);
		intent.putExtra("opinion_id", feedback.getId());
		intent.putExtra("category_name", feedback.getCategoryName());
		activity.startActivity(intent);
	}
}
