/*
 * Decodes image files at a reduced size. It reads only the bounds first, then decodes with a
 * power-of-two sample size and the shared low-memory options.
 */
package com.rennolio.itaxer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	/**
	 * 读取图片文件，按屏幕可用大小采样，避免内存溢出
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles until both sides fit within 800 px: 3000x2000 needs 4 (750x500). If the bounds
		// could not be read, outWidth and outHeight are -1, so sampleSize stays 1.
		while (options.outWidth / sampleSize > 800
				|| options.outHeight / sampleSize > 800) {
			sampleSize *= 2;
		}
		options = decodingOptions();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * ImageLoader及本地图片解码使用的参数
	 */
	public static BitmapFactory.Options decodingOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return options;
	}
}
