/*
 * Tapping a photo thumbnail asks whether to delete it. The thumbnail given at construction is
 * passed with the image container and activity.avatarFile, which is read at click time rather than
 * when the listener is built.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 
 * @project itaxer 回复提问界面点击监听器
 */
class ReplyAskImageClickListener implements View.OnClickListener {

	final ReplyAskActivity activity;
	private final ImageView imageView;

	ReplyAskImageClickListener(ReplyAskActivity activity, ImageView imageView) {
		this.activity=activity;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteDialog("是否删除照片", activity.imageContainer, imageView, activity.avatarFile);
	}
}
