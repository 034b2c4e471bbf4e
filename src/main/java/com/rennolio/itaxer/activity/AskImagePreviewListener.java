package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Tapping an attached thumbnail asks whether to remove it.
 */
class AskImagePreviewListener implements View.OnClickListener {
	final AskActivity activity;
	private final ImageView imageView;
	// The listener is made right before its file is attached, so avatarFile is that file.
	private final File imageFile;

	AskImagePreviewListener(AskActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
		// Captured now: avatarFile changes when another image is picked, so reading it at click
		// time could give a later file.
		this.imageFile = activity.avatarFile;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteDialog("是否删除照片", activity.imageContainer, imageView, imageFile);
	}
}
