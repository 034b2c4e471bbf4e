package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Options of the registration photo: 0 camera, 1 gallery, 2 cancel (all from the upload popup),
 * 3 shows the chosen photo full size.
 */
class SignOptionClickListener implements View.OnClickListener {

	final UserCenterBoundTaxerSignActivity activity;
	private int option = 0;

	SignOptionClickListener(UserCenterBoundTaxerSignActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		// Any option other than 0 to 3 does nothing.
		switch (option) {
		case 0:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes into cropFile, which the result handler then crops.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.createCropUri());
			// Request code 1 marks the camera and 2 the gallery; the result handler tells the two
			// apart by it.
			activity.startActivityForResult(intent, 1);
			activity.popupWindow.dismiss();
			break;
		case 1:
			// OPENABLE limits the pick to content that can be opened as a stream.
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 2);
			activity.popupWindow.dismiss();
			break;
		case 2:
			activity.popupWindow.dismiss();
			break;
		case 3:
			// Tapping the photo does nothing until a photo has been chosen.
			if (activity.avatarFile != null) {
				Intent bigViewIntent = new Intent(activity.getApplicationContext(), ShowBigImageActivity.class);
				bigViewIntent.putExtra("filePath", activity.avatarFile.getAbsolutePath());
				activity.startActivity(bigViewIntent);
			}
			break;
		default:
			break;
		}
	}
}
