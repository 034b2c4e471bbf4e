/*
 * Builds and queues the avatar upload. photoFile goes as the file part, the user's token and id go
 * as form fields, and the fragment supplies both callbacks. Nothing is sent when photoFile is
 * null.
 */
package com.rennolio.itaxer.ui;

import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the cropped avatar (photoFile) for the signed-in user.
 */
class AvatarUploadRunnable implements Runnable {

	final UsercenterFragment fragment;
	private int type = 0;

	AvatarUploadRunnable(UsercenterFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void run() {
		if (fragment.photoFile != null) {
			Map<String, String> form = new HashMap<String, String>();
			form.put("access_token", fragment.userToken);
			form.put("user_id", fragment.userServerId);
			try {
				// The endpoint path is appended to the application's current domain.
				FileUploadRequest request = new FileUploadRequest(UrlBuilder.build(fragment.app.getDomain(), "/v2/Tax/upload_avatar"),
						fragment.createUploadListener(), fragment.createUploadErrorListener(), fragment.photoFile, form);
				RequestSender.send(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
