package com.rennolio.itaxer.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picked image Uri into a file path: a file Uri gives its path, a content Uri is looked
 * up in the MediaStore DATA column.
 */
public class FilePathUtil {

	public static String getPath(Context context, Uri uri) {
		// A file Uri carries its path directly, so no lookup is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		// Null when the query returns no cursor or no row.
		return path;
	}
}
