/*
 * Shows a short toast centered on the screen, with an image above its text. It casts the toast's
 * default view to a LinearLayout, makes it vertical and centered, and inserts an ImageView at
 * index 0 so the image comes before the text.
 */
package com.rennolio.itaxer.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ImageToast {

	/**
	 * 显示一个带图片的Toast .
	 * 
	 * @param activity
	 * @param msg
	 * @param imageId
	 */
	public static void showImageToast(Activity activity, String msg, int imageId) {
		Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
		// 设置toast显示的位置
		toast.setGravity(Gravity.CENTER, 0, 0);

		// 下面的属性将ToAST布局设置
		LinearLayout toastView = (LinearLayout) toast.getView();
		toastView.setGravity(Gravity.CENTER);
		toastView.setOrientation(LinearLayout.VERTICAL);

		// 新建一个ImageView，并装载imageId里的图片资源
		ImageView image = new ImageView(activity);
		// A 20 px bottom padding separates the image from the text below it.
		image.setPadding(0, 0, 0, 20);
		image.setImageResource(imageId);

		// 放置imageView在宗Toast视图的顶部，即添加在所有兄弟TextView里面
		toastView.addView(image, 0);
		// 显示
		toast.show();
	}
}
