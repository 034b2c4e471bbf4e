/*
 * Renders FeedbackBean records as rows with an unread icon, a bracketed category, a title and a
 * date formatted by DateFormats.formatDate. Row views are cached in a FeedbackViewHolder stored as
 * the view tag. setFeedbackList replaces the data and triggers a redraw through
 * notifyDataSetChanged.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.DateFormats;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
	private List<FeedbackBean> feedbackList;
	private Context context;

	public FeedbackAdapter(Context context, List<FeedbackBean> list) {
		this.context = context;
		this.feedbackList = list;
	}

	/**
	 * Stores the caller's list itself; a later null argument makes getCount throw when the list
	 * view refreshes.
	 */
	public void setFeedbackList(List<FeedbackBean> feedbackList) {
		this.feedbackList = feedbackList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return feedbackList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedbackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched before the view is prepared; an out-of-range position throws here.
		FeedbackBean feedback = feedbackList.get(position);
		FeedbackViewHolder holder = null;
		if (convertView == null) {
			holder = new FeedbackViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.feedback_list_item, null);
			holder.unreadIcon = (ImageView) convertView
					.findViewById(R.id.feedback_item_icon);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.feedback_item_time);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.feedback_item_title);
			holder.categoryView = (TextView) convertView
					.findViewById(R.id.feedback_item_category);
			convertView.setTag(holder);
		} else {
			holder = (FeedbackViewHolder) convertView.getTag();
		}
		// isUnread 0 shows the icon. Any other value uses INVISIBLE rather than GONE, so the icon
		// keeps its space and the text stays aligned across rows.
		if (feedback.getIsUnread() == 0) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			// 说明有反馈，但是已读过；
			holder.unreadIcon.setVisibility(View.INVISIBLE);
		}
		// The category is wrapped in full-width brackets, e.g. a category named Tax shows as
		// 【Tax】.
		holder.categoryView.setText("【"+feedback.getCategoryName()+"】");
		holder.titleView.setText(feedback.getTitle());
		// The raw getTime value is handed to DateFormats.formatDate without parsing here.
		holder.timeView.setText(DateFormats.formatDate(feedback
					.getTime()));

		return convertView;
	}

	
}
