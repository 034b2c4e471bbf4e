/*
 * Caches the badge, time, reply and content views of one feedback row.
 */
package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 单条用户反馈视图组件管理类
 */
final class FeedbackViewHolder2 {
	// 角标、图标
	ImageView badgeImage;

	TextView timeText;
	TextView replyText;
	TextView contentText;
}
