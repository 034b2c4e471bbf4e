/*
 * Invoice checking screen with two tabs, one for taking a photo and one for typed input. onCreate
 * restores a pending photo path, builds the tabs, shows a one-time guide, starts
 * InvoiceValidateThread and logs an event. Tapping the camera view launches the system camera,
 * which writes to a new file under AppPaths.PHOTO_DIR. A successful result for request code 1
 * passes that path to DetectResultActivity. extractFpModel unpacks the bundled fpModel.zip asset
 * to external storage and is not called from this class.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.GuideOverlay;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipException;

public class InvoiceValidateActivity extends FragmentActivity 
		implements View.OnClickListener, TabHost.OnTabChangeListener {

	private TabHost tabHost;
	public TextView titleView;
	private ImageButton backButton;
	private RelativeLayout contentLayout;
	
	private PrefsHelper prefs;
	private EtaxApplication app;
	/** 拍照识别的发票照片 */
	private File photoFile;
	
	private void initViews() {
		this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		this.tabHost.setup();
		this.contentLayout = (RelativeLayout) this.findViewById(R.id.fl_invoice);
		this.titleView = (TextView) this.findViewById(R.id.tv_title);
		this.backButton = (ImageButton) this.findViewById(R.id.back_btn);
		this.addTabs();
		
		tabHost.setOnTabChangedListener(this);
		backButton.setOnClickListener(this);
		findViewById(R.id.iv_camera).setOnClickListener(this);
	}
	
	private void addTabs() {
		LinearLayout capture = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_tab_capture, null);
		LinearLayout input = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_tab_input, null);
		
		// Each tab's content is a view that already exists in the layout, so switching tabs shows
		// either the camera view or the input form without inflating anything.
		tabHost.addTab(tabHost.newTabSpec("capture").setIndicator(capture).setContent(R.id.iv_camera));
		tabHost.addTab(tabHost.newTabSpec("input").setIndicator(input).setContent(R.id.ll_inputValidate));
	}
	
	/**
	 * Runs only when external storage is mounted and the fpModel directory is absent; that
	 * directory's existence marks the extraction as done. The asset is copied to fpModel.zip in
	 * 1024-byte chunks, then unzipped into ROOT_PATH.
	 */
	final void extractFpModel() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File sdcardDir = new File(AppPaths.ROOT_PATH + "/fpModel");
			if (!sdcardDir.exists()) {
				try {
					sdcardDir.mkdirs();
					InputStream is = this.getResources().getAssets().open("fpModel.zip");
					File zipFile = new File(AppPaths.ROOT_PATH + "/fpModel.zip");
					OutputStream os = new FileOutputStream(zipFile);
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}
					os.flush();
					os.close();
					is.close();
					try {
						FileUtil.unzip(zipFile, AppPaths.ROOT_PATH);
					} catch (ZipException e) {
						e.printStackTrace();
						deleteDir(sdcardDir);
					} catch (IOException e) {
						e.printStackTrace();
						deleteDir(sdcardDir);
					}
					// The zip file is removed only when the process exits, not immediately.
					zipFile.deleteOnExit();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Deletes depth-first because File.delete removes only empty directories. A null listing, as
	 * for a plain file or an unreadable directory, goes straight to deleting dir itself.
	 */
	private static void deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteDir(child);
				} else {
					child.delete();
				}
			}
		}
		dir.delete();
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the path saved by onSaveInstanceState, so the camera result still finds its
		// file if the activity was recreated while the camera app was in front.
		if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
			this.photoFile = new File(savedInstanceState.getString("photo_file"));
		}
		this.setContentView(R.layout.activity_invoicevalidate);
		this.app = (EtaxApplication) this.getApplication();
		this.prefs = PrefsHelper.getInstance(getApplicationContext());
		
		this.initViews();
		GuideOverlay.showGuideOnce(this, 
				R.id.invoice_validate_button, R.drawable.device_location, prefs, "invoice");
		// Started on every creation, including a recreation after a state restore.
		new InvoiceValidateThread(this).start();
		
		new EventLogger(this.getApplicationContext(), app).logEvent("fapiaochaxun");
	}
	
	@Override public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			this.finish();
			this.overridePendingTransition(R.anim.activity_right_translate_in, R.anim.activity_right_translate_out);
		} else if (v.getId() == R.id.iv_camera) {
			// 拍照识别发票
			FileUtil.createDir(AppPaths.PHOTO_DIR);
			// A millisecond timestamp in the name gives each capture its own file.
			photoFile = new File(AppPaths.PHOTO_DIR, "invoice_" + System.currentTimeMillis() + ".jpg");
			Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to photoFile, which is why
			// onActivityResult never reads the returned data.
			takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(takePhoto, 1);
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photo_file", photoFile.getPath());
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK continues; a cancelled capture leaves photoFile set
		// but unused.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, DetectResultActivity.class);
			intent.putExtra("file_path", photoFile.getPath());
			startActivity(intent);
		}
	}
	
	@Override public void onTabChanged(String tabId) {
	}
	
}
