/*
 * Receives WebImageLoadThread's result for ShowWebImageActivity. For what=1 it closes the loading
 * dialog and shows the loaded drawable's bitmap. Any other value closes the dialog, shows a
 * failure toast and finishes the activity.
 */
package com.rennolio.itaxer.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class WebImageHandler extends Handler {

	final ShowWebImageActivity activity;
	
	WebImageHandler(ShowWebImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadingDialog.dismiss();
			activity.imageView
					.setImageBitmap(((BitmapDrawable) activity.drawable).getBitmap());
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast("加载失败！！！");
			activity.finish();
		}
	}

}
