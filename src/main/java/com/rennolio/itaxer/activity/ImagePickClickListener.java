/*
 * Handles the three buttons of EChatOnlineActivity's image pick dialog: gallery, camera and
 * cancel. Gallery and camera start activities whose results return with request codes 0 and 1, and
 * every button closes the dialog.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 图片选择弹出窗口按钮点击事件监听器
 * 
 */
class ImagePickClickListener implements View.OnClickListener {

	final EChatOnlineActivity activity;
	/**
	 * 0 picks from the gallery, 1 takes a photo, and 2 only closes the dialog; other values do
	 * nothing.
	 */
	private int action;

	public ImagePickClickListener(EChatOnlineActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
			// The type filter limits the picker to images of any format.
			gallery.setType("image/*");
			activity.startActivityForResult(gallery, 0);
			activity.pickDialog.dismiss();
			break;
		case 1:
			Intent captrue = new Intent("android.media.action.IMAGE_CAPTURE");
			// EXTRA_OUTPUT makes the camera write the full image to the activity's capture URI,
			// instead of returning a thumbnail.
			captrue.putExtra(MediaStore.EXTRA_OUTPUT, activity.getCaptureImageUri());
			activity.startActivityForResult(captrue, 1);
			activity.pickDialog.dismiss();
			break;
		case 2:
			activity.pickDialog.dismiss();
			break;
		default:
			// An unknown action leaves the dialog open.
			break;
		}
	}

}
