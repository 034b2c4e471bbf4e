/*
 * Handles a tap in the photo-source popup of the complaint screen. The option fixed at
 * construction picks album, camera or cancel, and each of those three branches dismisses the
 * activity's popupWindow.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 选择照片方式监听器：0 相册，1 拍照，2 取消
 */
class CameraOptionClickListener implements View.OnClickListener {

	private int option;
	final UserCenterComplainActivity activity;

	CameraOptionClickListener(UserCenterComplainActivity activity, int option) {
		this.activity = activity;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		// The request codes 2 (album) and 1 (camera) reach the activity's onActivityResult as
		// requestCode. An option outside 0 to 2 does nothing and leaves the popup open.
		switch (option) {
		case 0:
			// 从相册选择
			Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
			getImage.addCategory(Intent.CATEGORY_OPENABLE);
			getImage.setType("image/*");
			activity.startActivityForResult(getImage, 2);
			activity.popupWindow.dismiss();
			break;
		case 1:
			// 拍照
			Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera app writes the photo to the Uri from createPhotoUri
			// instead of returning it in the result Intent.
			takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, activity.createPhotoUri());
			activity.startActivityForResult(takePhoto, 1);
			activity.popupWindow.dismiss();
			break;
		case 2:
			// 取消
			activity.popupWindow.dismiss();
			break;
		}
	}
}
