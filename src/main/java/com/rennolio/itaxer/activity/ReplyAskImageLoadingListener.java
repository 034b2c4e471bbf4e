/*
 * When the image loader finishes, the bitmap goes into the activity's avatarView rather than the
 * view passed in. Failures and cancels keep SimpleImageLoadingListener's empty handling.
 */
package com.rennolio.itaxer.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 
 * @project itaxer 此类作为回复提问界面图片加载监听器类
 */
class ReplyAskImageLoadingListener extends SimpleImageLoadingListener {

	final ReplyAskActivity activity;
	ReplyAskImageLoadingListener(ReplyAskActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.avatarView.setImageBitmap(loadedImage);
	}
}
