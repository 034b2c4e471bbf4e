/*
 * Dialog button handler that undoes one image attachment on the ask screen. It removes the
 * thumbnail view from its layout, removes the matching file from the activity's attachments, then
 * closes the dialog.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

class AskImageRemoveListener implements DialogInterface.OnClickListener {
	final AskActivity activity;
	private final LinearLayout layout;
	private final ImageView imageView;
	private final File imageFile;

	AskImageRemoveListener(AskActivity activity, LinearLayout layout, ImageView imageView, File imageFile) {
		this.activity = activity;
		this.layout = layout;
		this.imageView = imageView;
		this.imageFile = imageFile;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		layout.removeView(imageView);
		activity.attachments.remove(imageFile);
		dialog.dismiss();
	}
}
