/* Stand-in for the PhotoProcessing library's PhotoProcessing (no native filters): a(bitmap) makes a mutable copy, a(bitmap, degrees) rotates. */
package com.velvevex.android.photoprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PhotoProcessing {

	public static Bitmap a(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		bitmap.recycle();
		return copy;
	}

	public static Bitmap a(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
