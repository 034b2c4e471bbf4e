/*
 * Collects a complaint: it reads the user token, server id and city from preferences, then routes
 * every clickable view to a ComplainClickListener. Photos go through onActivityResult: request 1
 * (camera) and request 2 (picked image) both go to cropImage, whose output goes to a fresh file in
 * photoFile. Request 3 then decodes that file into an 80x80 thumbnail and records it in
 * photoFiles. photoFile is shared by every photo step, so it is saved and restored across
 * recreation. The four listener factories hand out Volley callbacks bound to this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.FilePathUtil;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.ImageToast;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 投诉举报-写投诉
 */
public class UserCenterComplainActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView addPhotoView;
	private ImageButton backButton;
	ImageButton cameraButton;
	private TextView titleView;
	
	EditText contentEdit;
	public PopupWindow popupWindow;
	public String title;
	
	EtaxApplication app;
	String userToken;
	String userServerId;
	PrefsHelper prefs;
	CheckBox agreeCheckBox;

	/**
	 * One entry per thumbnail added in onActivityResult, in the order they were added.
	 */
	List<File> photoFiles = new ArrayList<File>();
	LinearLayout imageContainer;
	TextView typeText;
	TextView timeText;
	MapPoint selectedTaxItem;
	String cityName;
	ProgressDialog progressDialog;
	EditText nameEdit;
	EditText taxNameEdit;
	RelativeLayout taxItemLayout;

	private int pageSize = 20;

	private int pageNumber = 1;
	private boolean hasMore = true;

	int counter = 1;
	int requestCode = 0x1fa;

	/**
	 * Target file of the current camera or crop step; buildPhotoUri and createPhotoUri replace it,
	 * and onActivityResult reads it.
	 */
	File photoFile;

	private List<FeedbackBean> feedbacks = new ArrayList<FeedbackBean>();
	ImageView attachView1;
	ImageView attachView2;
	private ImageView attachView3;
	AlertDialog deleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_complain);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(this.getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		cityName = prefs.getString("city_name");

		if (savedInstanceState != null) {
			// The activity may be recreated while the camera or crop screen is open; without this,
			// the request 1 or 3 result would find photoFile null.
			photoFile = (File) savedInstanceState.getSerializable("file");
		}

		initViews();
	}

	/**
	 * 切图
	 */
	private void cropImage(Uri uri1) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri1, "image/*");
		// Replaces photoFile with a new file, so the crop writes a separate image and the request
		// 3 branch decodes that file, not the crop's input.
		Uri uri2 = buildPhotoUri();
		intent.putExtra("output", uri2);
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		// Request code 3 is the branch in onActivityResult that decodes photoFile.
		startActivityForResult(intent, 3);
	}

	/**
	 * Builds and shows a two-button dialog; only the positive button is given the parent, view and
	 * file, through PhotoDeleteConfirmListener. The dialog is kept in deleteDialog.
	 */
	final void showDeleteDialog(String message, LinearLayout parent, ImageView deleteView, File file) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(message).setIcon(R.drawable.wait_assess_result).setPositiveButton("删除", new PhotoDeleteConfirmListener(this, parent, deleteView, file));
		builder.setNegativeButton("取消", new DialogDismissListener2(this));
		deleteDialog = builder.create();
		deleteDialog.show();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		cameraButton = (ImageButton) findViewById(R.id.btnRight);
		agreeCheckBox = (CheckBox) this.findViewById(R.id.checkbox_comit_suggestion);
		titleView = (TextView) findViewById(R.id.tvTitle);
		typeText = (TextView) findViewById(R.id.display_complain_type);
		timeText = (TextView) findViewById(R.id.display_complain_start_time);
		nameEdit = (EditText) findViewById(R.id.edit_complain_taker);
		taxNameEdit = (EditText) findViewById(R.id.edit_complain_tax_organ_name);
		taxNameEdit.setOnClickListener(new ComplainClickListener(this));
		contentEdit = (EditText) findViewById(R.id.edit_complain_content);
		taxItemLayout = (RelativeLayout) findViewById(R.id.tax_item_layout);
		titleView.setText("投诉举报");
		backButton.setOnClickListener(new ComplainClickListener(this));
		
		addPhotoView = (ImageView) findViewById(R.id.add_pic_button);
		attachView1 = (ImageView) findViewById(R.id.attach_image_1);
		attachView2 = (ImageView) findViewById(R.id.attach_image_2);
		attachView3 = (ImageView) findViewById(R.id.attach_image_3);

		imageContainer = (LinearLayout) findViewById(R.id.upload_set_photo_layout);

		cameraButton.setOnClickListener(new ComplainClickListener(this));
		addPhotoView.setOnClickListener(new ComplainClickListener(this));
		attachView1.setOnClickListener(new ComplainClickListener(this));
		attachView2.setOnClickListener(new ComplainClickListener(this));
		attachView3.setOnClickListener(new ComplainClickListener(this));
		typeText.setOnClickListener(new ComplainClickListener(this));
		timeText.setOnClickListener(new ComplainClickListener(this));
		taxItemLayout.setOnClickListener(new ComplainClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate and onRestoreInstanceState under the same "file" key;
		// File is Serializable.
		outState.putSerializable("file", photoFile);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("file");
		}
	}

	private Uri buildPhotoUri() {
		Uri uri2 = null;
		// 检测是否有SD卡
		if (FileUtil.isSdCardAvailable()) {
			String path1 = AppPaths.PHOTO_DIR;
			FileUtil.createDir(path1);
			// 用日期作为文件名，确保唯一性
			String fileName = "avatar_" + System.currentTimeMillis() + ".jpg";
			photoFile = new File(path1, fileName);
			uri2 = Uri.fromFile(photoFile);
		} else {
			// With no SD card, null is returned and photoFile keeps its previous value.
			ImageToast.showImageToast(this, "请检查是否有SD卡", R.drawable.error);
		}
		return uri2;
	}

	/**
	 * Same steps as buildPhotoUri, but package-visible rather than private.
	 */
	final Uri createPhotoUri() {
		Uri uri2 = null;
		// 检测是否有SD卡
		if (FileUtil.isSdCardAvailable()) {
			String path1 = AppPaths.PHOTO_DIR;
			FileUtil.createDir(path1);
			// 用日期作为文件名，确保唯一性
			String fileName = "avatar_" + System.currentTimeMillis() + ".jpg";
			photoFile = new File(path1, fileName);
			uri2 = Uri.fromFile(photoFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡", R.drawable.error);
		}
		return uri2;
	}

	/**
	 * 服务器返回数据后的回调消息
	 */
	final Listener<JSONObject> createResponseListener() {
		Listener<JSONObject> listener = new ComplainFileIdsResponseListener(this);
		return listener;
	}

	/**
	 * 获取服务器出错
	 */
	final ErrorListener createErrorListener() {
		ErrorListener listener = new ComplainSubmitErrorListener(this);
		return listener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Relies on photoFile already pointing at the camera output, either set earlier in this
		// instance or restored from the saved state.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 拍照
			Log.i("deBug", "===" + photoFile);
			cropImage(Uri.fromFile(photoFile));
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			Uri uri1 = data.getData();
			String imagePath = FilePathUtil.getPath(this, uri1);
			File localFile = new File(imagePath);
			uri1 = Uri.fromFile(localFile);
			cropImage(uri1);
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK && photoFile != null) {
			Bitmap photoBitmap = BitmapUtil.decodeFile(photoFile.getAbsolutePath());
			ImageView imageView = new ImageView(this.getApplicationContext());

			// LayoutParams sizes are in pixels, so the thumbnail is 80x80 px whatever the screen
			// density.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);

			imageView.setOnClickListener(new ComplainPhotoClickListener(this, imageView));
			imageView.setLayoutParams(params);
			imageView.setPadding(1, 1, 1, 1);
			// File and view are added together only when decoding succeeds, so a failed decode
			// leaves both photoFiles and the container unchanged.
			if (photoBitmap != null) {
				imageView.setImageBitmap(photoBitmap);
				photoFiles.add(photoFile);
				imageContainer.addView(imageView);
			}
		} else if (requestCode == 100 && resultCode == 100) {
			selectedTaxItem = (MapPoint) data.getParcelableExtra("tax_item");
			taxNameEdit.setText(selectedTaxItem.getTaxName());
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Each call returns a new ComplainSubmitResponseListener bound to this activity.
	 */
	public Listener<JSONObject> getResponseListener() {
		Listener<JSONObject> listener = new ComplainSubmitResponseListener(this);
		return listener;
	}

	/**
	 * Each call returns a new ComplainFileErrorListener bound to this activity.
	 */
	public ErrorListener getErrorListener() {
		ErrorListener listener = new ComplainFileErrorListener(this);
		return listener;
	}

}
