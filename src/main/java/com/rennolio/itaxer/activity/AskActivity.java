/*
 * Lets the user choose one or more question targets with three checkboxes, write text, attach
 * photos and submit through AskSubmitThread. onClick starts the camera (request 1) or the gallery
 * (request 2). onActivityResult sends both results to startCrop, which starts a crop with request
 * 3. The crop result is decoded, shown as a thumbnail and its file is appended to attachments.
 * avatarFile is the shared state: every output-Uri builder overwrites it, and the request-3 branch
 * reads it back, so it must hold the crop output by then.
 */
package com.rennolio.itaxer.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.ImageToast;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提问
 */
public class AskActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox checkBoxSecond;
	private CheckBox checkBoxFirst;
	private CheckBox checkBoxThird;
	TextView labelFirst;
	TextView labelSecond;
	TextView labelThird;

	/** 提问类型 */
	String questionType;

	EditText contentEdit;
	/**
	 * One file per cropped image, in the order they were added; commit only uses its size to
	 * choose submit mode 2 over mode 1.
	 */
	List<File> attachments = new ArrayList<File>();
	/** 图片容器 */
	LinearLayout imageContainer;
	/**
	 * Last file created by createCameraOutputUri or createCropOutputUri; saved in
	 * onSaveInstanceState and restored in onCreate so the camera and crop results can still find
	 * it.
	 */
	File avatarFile;

	private PrefsHelper prefs;
	String userToken;
	String userServerId;
	private String cityId;
	EtaxApplication app;

	private ImageView cameraButton;
	private ImageView galleryButton;

	private AlertDialog dialog;

	/**
	 * Asks for a square 200x200 crop written to a new file instead of being returned as data; the
	 * result arrives in onActivityResult under request code 3.
	 */
	private void startCrop(Uri sourceUri) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		// createCropOutputUri replaces avatarFile, so from here on the field points at the crop
		// output, not at the camera capture; with no SD card the extra is null.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri());

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);

		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, 3);
	}

	protected ProgressDialog progressDialog;

	/**
	 * 删除通知内容图片
	 * 
	 * @param message
	 * @param imageContainer
	 * @param imageview
	 * @param imageFile
	 */
	final void showDeleteDialog(String message, LinearLayout imageContainer,
			ImageView imageview, File imageFile) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(message).setIcon(R.drawable.icon_ask)
				.setPositiveButton("删除", new AskImageRemoveListener(this, imageContainer, imageview, imageFile));

		builder.setNegativeButton("取消", new AskCancelClickListener(this));
		dialog = builder.create();
		dialog.show();
	}

	private void initViews() {

		checkBoxFirst = (CheckBox) findViewById(R.id.checkbox_1);
		checkBoxThird = (CheckBox) findViewById(R.id.checkbox_3);
		checkBoxSecond = (CheckBox) findViewById(R.id.checkbox_2);

		contentEdit = (EditText) findViewById(R.id.edittext_content);

		labelFirst = (TextView) findViewById(R.id.textview_1);
		labelSecond = (TextView) findViewById(R.id.textview_2);
		labelThird = (TextView) findViewById(R.id.textview_3);

		cameraButton = (ImageView) findViewById(R.id.imageview_camera);
		galleryButton = (ImageView) findViewById(R.id.imageview_gallery);

		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		checkBoxSecond.setOnCheckedChangeListener(new AskCheckChangeListener(this));
		checkBoxFirst.setOnCheckedChangeListener(new AskCheckChangeListener(this));
		checkBoxThird.setOnCheckedChangeListener(new AskCheckChangeListener(this));
		imageContainer = (LinearLayout) findViewById(R.id.image_content_container);

		// Preselects a target from the "tag" extra: "1" checks the second box, "2" the first, "3"
		// the third; any other value leaves all three unchecked.
		String tag = getIntent().getStringExtra("tag");
		if (tag.equals("1")) {
			checkBoxSecond.setChecked(true);
		} else if (tag.equals("2")) {
			checkBoxFirst.setChecked(true);
		} else if (tag.equals("3")) {
			checkBoxThird.setChecked(true);
		}

		loadConsultNum();
	}

	/**
	 * Posts the stored token and user id to the consult_online_num endpoint; success goes to
	 * OnlineCountListener and failure to the upload error listener.
	 */
	private void loadConsultNum() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userServerId);

		String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/consult_online_num");

		RequestSender.send(RequestBuilder.build(url,
				createConsultNumListener(), createUploadErrorListener(), params));

	}

	private Response.Listener<JSONObject> createConsultNumListener() {
		return new OnlineCountListener(this);
	}

	private Uri createCropOutputUri() {
		Uri outputUri = null;
		if (FileUtil.isSdCardAvailable()) {
			String dir = AppPaths.IMAGE_DIR;
			FileUtil.createDir(dir);
			// The millisecond timestamp gives each capture or crop its own file, e.g.
			// avatar_<millis>.jpg in AppPaths.IMAGE_DIR.
			String filename = "avatar_" + System.currentTimeMillis() + ".jpg";
			avatarFile = new File(dir, filename);
			outputUri = Uri.fromFile(avatarFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡",
					R.drawable.icon_know_fail);
		}
		// Null when there is no SD card; the toast has already told the user.
		return outputUri;
	}

	/**
	 * Same steps as createCropOutputUri; this one supplies the file the camera app writes its
	 * photo to.
	 */
	private Uri createCameraOutputUri() {
		Uri outputUri = null;
		if (FileUtil.isSdCardAvailable()) {
			String dir = AppPaths.IMAGE_DIR;
			FileUtil.createDir(dir);
			String filename = "avatar_" + System.currentTimeMillis() + ".jpg";
			avatarFile = new File(dir, filename);
			outputUri = Uri.fromFile(avatarFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡",
					R.drawable.icon_know_fail);
		}
		return outputUri;
	}

	final Response.Listener<JSONObject> createUploadResponseListener() {
		return new AskUploadResponseListener(this);
	}

	public Response.ErrorListener createErrorListener() {
		return new AskErrorListener(this);
	}

	public Response.Listener<JSONObject> createResponseListener() {
		return new AskSubmitListener(this);
	}

	@Override
	public void back(View view) {
		finishWithAnimation();
	}

	public Response.ErrorListener createUploadErrorListener() {
		return new AskUploadErrorListener(this);
	}

	public void commit(View view) {
		questionType = "";
		String first = "";
		String secnond = "";
		String third = "";
		boolean firstChecked = checkBoxFirst.isChecked();
		boolean thirdChecked = checkBoxThird.isChecked();
		boolean secondChecked = checkBoxSecond.isChecked();

		if (!firstChecked && !secondChecked && !thirdChecked) {
			ImageToast.showImageToast(this, "请选择要提问的对象",
					R.drawable.icon_know_fail);
			return;
		}

		// Codes are joined in a fixed first, second, third order whatever order the boxes were
		// ticked; e.g. first and third checked gives "1" + "" + "3" = "13".
		first = firstChecked ? "1" : first;
		secnond = secondChecked ? "2" : secnond;
		third = thirdChecked ? "3" : third;
		questionType = first + secnond + third;

		String content = contentEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(content)) {

			// The loading dialog is created only on the first valid commit and is reused by later
			// ones.
			if (progressDialog == null) {
				progressDialog = DialogUtils.showLoadingDialog(this);
			}

			// Mode 2 is used when at least one image is attached, mode 1 for text only; both pass
			// an empty string as the third argument.
			if (attachments.size() > 0) {
				AskSubmitThread thread = new AskSubmitThread(this, 2, "");
				thread.start();
			} else {
				AskSubmitThread thread = new AskSubmitThread(this, 1, "");
				thread.start();
			}
		} else {
			ToastUtil.show(this, "请填写通知内容", R.drawable.icon_know_fail,
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Gallery pick: the returned content Uri goes straight to the crop step.
		if (requestCode == 2 && resultCode == RESULT_OK) {

			final Uri imageUri = data.getData();

			startCrop(imageUri);

		} else if (requestCode == 1 && resultCode == RESULT_OK) {

			// Camera capture: the photo was written to avatarFile by createCameraOutputUri, or to
			// the file restored in onCreate after a recreation.
			startCrop(Uri.fromFile(avatarFile));

		} else if (requestCode == 3 && resultCode == RESULT_OK) {

			// Crop result: avatarFile now names the crop output, because startCrop replaced it.
			Bitmap imageBitmap = BitmapUtil.decodeFile(avatarFile
					.getAbsolutePath());

			ImageView imageView = new ImageView(getApplicationContext());
			// Thumbnails are sized 80 by 80 in raw pixels, not dp.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					80, 80);
			imageView.setOnClickListener(new AskImagePreviewListener(this, imageView));
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(2, 2, 1, 2);
			imageView.setImageBitmap(imageBitmap);
			// The file is recorded in the same step as its thumbnail, so each shown image has a
			// matching entry in attachments.
			attachments.add(avatarFile);
			imageContainer.addView(imageView);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imageview_camera:
			final Intent captureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					createCameraOutputUri());
			// Request code 1 sends the capture result to the camera branch of onActivityResult.
			startActivityForResult(captureIntent, 1);
			break;

		case R.id.imageview_gallery:
			Intent getPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
			getPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
			getPictureIntent.setType("image/*");
			// Request code 2 sends the chosen content Uri to the gallery branch of
			// onActivityResult.
			startActivityForResult(getPictureIntent, 2);
			break;

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept across a recreation while the camera app is open.
		outState.putSerializable("file", avatarFile);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores avatarFile before anything else, so a result that arrives after the
			// activity was recreated still finds its file.
			avatarFile = (File) savedInstanceState.getSerializable("file");
		}
		setContentView(R.layout.activity_ask);

		// Token and user id must be read before initViews, because initViews ends with
		// loadConsultNum, which sends them.
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		cityId = prefs.getString("city_id");

		app = (EtaxApplication) getApplication();

		initViews();

	}
}
