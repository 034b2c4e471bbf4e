/* Stand-in for the PhotoProcessing library's (obfuscated) photo-orientation helper: the rotation that a photo's EXIF orientation tag records, in degrees. */
package com.velvevex.android.photoprocessing.a;

import android.media.ExifInterface;

import java.io.IOException;

public class b {

	public static int a(String imagePath) {
		try {
			int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
