/*
 * Confirm button handler for deleting a photo on the reply screen. It removes the thumbnail from
 * its container and drops the matching file from activity.imageFiles, the list that the upload
 * request sends.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * 
 * @project itaxer 此类作为回复提问界面的照片删除监听器类
 */
class ReplyAskRemovePhotoListener implements DialogInterface.OnClickListener {

	final ReplyAskActivity activity;
	private final LinearLayout container;
	private final ImageView imageView;
	private final File file;

	ReplyAskRemovePhotoListener(ReplyAskActivity activity, LinearLayout container, ImageView imageView, File file) {
		this.activity=activity;
		this.container = container;
		this.imageView = imageView;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		container.removeView(imageView);
		// Removal matches by equals; if the file is not in the list, the list is unchanged.
		activity.imageFiles.remove(file);
		dialog.dismiss();
	}

}
