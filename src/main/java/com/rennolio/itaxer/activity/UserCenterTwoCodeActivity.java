/*
 * Invite QR screen. onCreate initialises ShareSDK and writes the bundled two_code drawable as a
 * PNG into the app image directory. The share action passes that PNG's path, a fixed title, text
 * and download link, and callbacks to ShareHelper. The save action writes the separate
 * share_two_code drawable as a JPEG to the same directory and reports it with a toast. Both writes
 * skip a file that already exists, so a changed drawable is not written again until the old file
 * is removed.
 */
package com.rennolio.itaxer.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.share.OneKeyShareCallback;
import com.rennolio.itaxer.share.ShareCallback;
import com.rennolio.itaxer.share.ShareHelper;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享二维码
 * 
 */
public class UserCenterTwoCodeActivity extends BaseActivity {
	private TextView titleView;
	private String shareImagePath;
	private String qrImagePath;
	
	private void initTitle() {
		titleView = (TextView) findViewById(R.id.title_text);

		titleView.setText(getString(R.string.user_center_code));
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_twocode);
		
		// ShareSDK is initialised before any share call can happen from this screen.
		ShareSDK.initSDK(getApplicationContext());
		initTitle();
		
		saveQrCode();
	}

	/**
	 * 保存二维码
	 */
	public void saveSdcard(View v) {
		saveShareImage();
	}



	/**
	 * 分享二维码
	 */
	public void shareTwoCode(View v) {
		// Shares the PNG prepared in onCreate through ShareHelper.
		shareQrCode(false, null);
	}
	
	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	public void saveQrCode() {
		String imageDir = AppPaths.imageDir;

		FileUtil.createDir(imageDir);

		qrImagePath = imageDir + "/etax.png";

		File qrImageFile = new File(qrImagePath);

		if (!qrImageFile.exists()) {
			try {
				qrImageFile.createNewFile();

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.two_code);

				// 压缩图片
				FileOutputStream fos = new FileOutputStream(qrImageFile);
				// Quality 100 has no effect for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
				// A half-written file is deleted on failure, so the next launch tries to write it
				// again instead of treating it as present.
				qrImageFile.delete();
			}

		}
	}
	
	/**
	 * 分享二维码
	 */
	public void shareQrCode(boolean self, String path) {
		ShareHelper shareHelper = new ShareHelper();
		// qrImagePath is set by saveQrCode, which onCreate calls before any share click.
		shareHelper.setImagePath(qrImagePath);
		
		// set the title which will appear on share page
		shareHelper.setTitle("e税客,邀请您");
		shareHelper.setText("Hi，我在使用“e税客”，快来体验移动办税的贴心服务吧!");
		
		shareHelper.setUrl("http://www.download.example/app/download.html");
		shareHelper.setSilent(false);
		
		shareHelper.setCallback(new OneKeyShareCallback(UserCenterTwoCodeActivity.this));
		shareHelper.setShareContentCustomizeCallback(new ShareCallback());
		shareHelper.show(this);
	}


	public void saveShareImage() {
		String imageDir = AppPaths.imageDir;

		FileUtil.createDir(imageDir);

		shareImagePath = imageDir + "/share_two_code.jpg";

		File shareImageFile = new File(shareImagePath);

		if (!shareImageFile.exists()) {
			try {
				shareImageFile.createNewFile();

				android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_two_code);

				// 压缩图片
				FileOutputStream fos = new FileOutputStream(shareImageFile);
				// For JPEG, 100 is the highest quality setting, but the output is still lossy.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();

				// The success toast appears only after the stream has been flushed and closed. A
				// failure skips it and deletes the file.
				ToastUtil.show(UserCenterTwoCodeActivity.this, "保存在：\nsdcard/etaxer/share_two_code.jpg", R.drawable.success, Toast.LENGTH_SHORT);
			} catch (Exception e) {
				e.printStackTrace();
				shareImageFile.delete();
			}
		} else {
			ToastUtil.show(UserCenterTwoCodeActivity.this, "已保存在：\nsdcard/etaxer/share_two_code.jpg", R.drawable.success, Toast.LENGTH_SHORT);
		}
	}
}
