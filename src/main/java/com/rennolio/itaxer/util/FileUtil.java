/*
 * File helpers: check that external storage is mounted, create missing directories, and extract a
 * zip archive into a directory.
 */
package com.rennolio.itaxer.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtil {

	/**
	 * 判断SD卡是否可用
	 */
	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * 目录不存在时创建
	 */
	public static void createDir(String path) {
		createDir(new File(path));
	}

	public static void createDir(File dir) {
		// mkdirs also creates any missing parent directories; an existing directory is left as it
		// is.
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 解压zip文件到目录
	 */
	public static void unzip(File zipFile, String destDir) throws IOException {
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names are resolved against destDir, so the entry "a/b.txt" is written to
				// destDir/a/b.txt.
				File target = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					createDir(target);
					continue;
				}
				// Parents are created here too, because an archive may list a file before its
				// directory entry, or without one.
				createDir(target.getParentFile());
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					// Both streams are closed for every entry even when the copy throws, and the
					// archive is closed in the outer finally; the exception still reaches the
					// caller.
					in.close();
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
