package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Message 1 means a certification record was loaded: its certificate photos (imagePaths) are
 * shown as thumbnails in the image container, loaded by url.
 */
class AuthHandler extends Handler {

	final AuthenticationActivity activity;

	AuthHandler(AuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Cleared first, so a repeated message does not duplicate thumbnails.
			activity.imageContainer.removeAllViews();
			for (String url : activity.imagePaths) {
				ImageView imageView = new ImageView(activity.getApplicationContext());
				// Same 100x75 thumbnail size as a newly picked certificate.
				imageView.setLayoutParams(new LinearLayout.LayoutParams(100, 75));
				imageView.setPadding(2, 2, 1, 2);
				activity.imageContainer.addView(imageView);
				// Messages other than 1 are ignored; each url is shown in its own thumbnail.
				activity.imageLoader.displayImage(url, imageView, activity.displayOptions);
			}
		}
	}
}
