/*
 * Shows at most the first ten feedback entries, each with its content, reply and formatted time.
 * setFeedbacks swaps the list and calls notifyDataSetChanged so the list redraws from the new
 * data. Rows reuse a FeedbackViewHolder2 stored as the view tag.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.DateFormatUtil;
import com.rennolio.itaxer.util.DateFormats;

import java.util.List;

/**
 * 单条反馈信息列表适配器
 * 
 */
public class FeedbackAdapter2 extends BaseAdapter {
	private Context context;
	private List<FeedbackBean> feedbacks;

	public FeedbackAdapter2(Context context, List<FeedbackBean> feedbacks) {
		this.context = context;// 上下文
		this.feedbacks = feedbacks;// 要显示的信息
	}
	public void setFeedbacks(List<FeedbackBean> feedbacks){
		this.feedbacks = feedbacks;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Caps the count at 10. For example, 4 entries give 4 rows and 25 entries give 10, so
		// positions past 9 are never bound.
		if(this.feedbacks.size() <= 10){
			return this.feedbacks.size();
		}else{
			return 10;
		}		
	}

	@Override
	public Object getItem(int position) {
		return feedbacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackViewHolder2 holder = null;
		FeedbackBean feedback = feedbacks.get(position);
		if (convertView == null) {
			holder = new FeedbackViewHolder2();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_feedback, null);
			// The holder is tagged before its fields are filled. Both refer to the same object, so
			// the order makes no difference.
			convertView.setTag(holder);

			holder.badgeImage = (ImageView) convertView
					.findViewById(R.id.chatBadgeImageView);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.chatTimeText);
			holder.replyText = (TextView) convertView
					.findViewById(R.id.chatReplyText);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.chatContentTextView);
		} else {
			holder = (FeedbackViewHolder2) convertView.getTag();
		}

		// The badge is hidden on every bind but keeps its layout space, because INVISIBLE is used
		// rather than GONE.
		holder.badgeImage.setVisibility(View.INVISIBLE);

		// A null or empty reply shows "未回复". Otherwise newlines are removed, so "ok\nthanks" is
		// shown as "okthanks".
		if (TextUtils.isEmpty(feedback.getReply())) {
			holder.replyText.setText("未回复");
		} else {
			holder.replyText.setText(feedback.getReply().replace("\n", ""));
		}

		holder.contentText.setText(feedback.getContent());
		// The raw time goes through DateFormats.formatDateTime first, and that result is passed to
		// DateFormatUtil.format for display.
		holder.timeText.setText(DateFormatUtil.format(DateFormats
				.formatDateTime(feedback.getTime())));
		return convertView;
	}
}
