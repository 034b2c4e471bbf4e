/*
 * Directory paths under an "etax" folder at the external storage root, plus marker drawables that
 * the invoice result rows cycle through.
 */
package com.rennolio.itaxer.util;

import android.os.Environment;

import com.rennolio.itaxer.R;

/**
 * 应用在SD卡上的目录
 */
public class AppPaths {

	/**
	 * Computed once, when the class is first loaded; every path below is built from it at the same
	 * time.
	 */
	public static final String ROOT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/etax";

	/** 提问、认证时拍照和裁剪的图片 */
	public static final String IMAGE_DIR = ROOT_PATH + "/image";

	/**
	 * The same string as IMAGE_DIR.
	 */
	public static final String IMAGE_PATH = IMAGE_DIR;

	/** 投诉图片 */
	public static final String PHOTO_DIR = ROOT_PATH + "/photo";

	/** 头像 */
	public static String avatarDir = ROOT_PATH + "/avatar";

	public static String cropDir = ROOT_PATH + "/crop";

	/** 分享图片、二维码 */
	public static String imageDir = ROOT_PATH + "/share";

	/** 发票查验结果各行的标记背景，循环使用 */
	public static int[] markerResources = { R.drawable.icon_point_red,
			R.drawable.icon_point, R.drawable.dot_focuse, R.drawable.dot };
}
