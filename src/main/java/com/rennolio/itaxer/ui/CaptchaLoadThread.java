/*
 * Background thread that fetches fragment.captchaUrl over HttpURLConnection, decodes the body into
 * a Bitmap, and sends it to the handler as message 1 with the bitmap as obj.
 */
package com.rennolio.itaxer.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the captcha image and hands it to the fragment's handler as message 1.
 */
class CaptchaLoadThread extends Thread {

	final InputValidateFragment fragment;

	CaptchaLoadThread(InputValidateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(fragment.captchaUrl).openConnection();
			// Only the connect timeout is set, at 10 seconds; reads use the connection's default.
			conn.setConnectTimeout(10000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			// If the body is not a decodable image, the bitmap is null and is still sent.
			fragment.handler.obtainMessage(1, bitmap).sendToTarget();
		} catch (Exception e) {
			// On any failure no message is sent to the handler.
			e.printStackTrace();
		}
	}
}
