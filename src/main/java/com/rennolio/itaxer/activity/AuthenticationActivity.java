/*
 * Expert certification screen. The user enters name, field and experience, attaches cropped
 * certificate images and submits through AuthRequestThread. The thread is started in mode 3 on
 * create, mode 4 from cancel and mode 2 from a valid submit. Image handling follows AskActivity
 * but goes through selectedFile: createCameraUri points it at the capture file, and createCropUri
 * replaces it with the crop target. The request-3 branch then decodes that file and appends it to
 * certificateFiles. Server replies come back through the listener objects built by the factory
 * methods and the AuthHandler held in handler.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.ImageToast;
import com.rennolio.itaxer.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 专家认证
 */
public class AuthenticationActivity extends BaseActivity implements
		View.OnClickListener {

	/** 姓名输入框 */
	EditText nameEdit;
	/** 领域输入框 */
	EditText domainEdit;
	/** 经验输入框 */
	EditText experienceEdit;

	/** 姓名标签 */
	TextView nameLabel;
	/** 领域标签 */
	TextView domainLabel;
	/** 经验标签 */
	TextView experienceLabel;

	TextView tipTextRight;
	private TextView tipTextLeft;

	private ImageView tipImageRight;
	private ImageView certificateImage;

	/** 标题栏 */
	private TextView titleText;

	RelativeLayout uploadLayout;
	RelativeLayout formLayout;
	RelativeLayout resultLayout;
	RelativeLayout pendingLayout;

	/** 提交按钮 */
	private Button submitButton;
	private ImageView headerImage;

	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/** 资格证书 */
	List<File> certificateFiles = new ArrayList<File>();
	List<String> imagePaths = new ArrayList<String>();
	int pendingCount = 0;
	ImageView statusImage;
	ImageView uploadButton;

	/** 图片容器 */
	LinearLayout imageContainer;

	/**
	 * Set only by createCameraUri, always to the same file it gives selectedFile.
	 */
	public File avatarFile;
	/**
	 * File the next step reads: the camera capture before cropping, then the crop output once
	 * startCrop has run; saved and restored across recreation.
	 */
	public File selectedFile;
	/**
	 * Assigned this in onCreate; createCameraUri uses it for its SD-card toast.
	 */
	public Context context;
	public PopupWindow popupWindow;

	String placeholderText;

	protected ProgressDialog progressDialog;

	private PrefsHelper prefs;
	String userToken;
	String userServerId;
	private String cityId;
	EtaxApplication app;

	/**
	 * Created while the activity is being constructed and given this activity.
	 */
	Handler handler = new AuthHandler(this);

	/**
	 * 裁剪图片
	 * 
	 * @param sourceUri
	 */
	private void startCrop(Uri sourceUri) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		// createCropUri overwrites selectedFile with the crop target, which the request-3 branch
		// then decodes.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropUri());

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

	/**
	 * Resolves a content Uri to a file path using the MediaStore DATA column. Returns null when
	 * the query yields no row or no path.
	 */
	private String getPathFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// A null cursor from the resolver gives a null path with no further query.
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		String path = null;
		try {
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// A negative index means the DATA column is missing, and moveToFirst is false for an
			// empty result; in both cases path stays null.
			if (index >= 0 && cursor.moveToFirst()) {
				path = cursor.getString(index);
			}
		} finally {
			// Closing in finally releases the cursor even if reading the column throws.
			cursor.close();
		}
		return path;
	}

	private void initViews() {

		uploadButton = (ImageView) findViewById(R.id.imageview_upload);
		tipImageRight = (ImageView) findViewById(R.id.imageview_tip_right);
		statusImage = (ImageView) findViewById(R.id.imageview_status);

		titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText("专家认证");

		// Certificate picking starts from AuthPopupClickListener; this class starts no camera or
		// gallery intent itself.
		uploadButton.setOnClickListener(new AuthPopupClickListener(this));

		imageContainer = (LinearLayout) findViewById(R.id.image_content_container);

		uploadLayout = (RelativeLayout) findViewById(R.id.upload_layout);
		formLayout = (RelativeLayout) findViewById(R.id.form_layout);
		resultLayout = (RelativeLayout) findViewById(R.id.result_layout);
		pendingLayout = (RelativeLayout) findViewById(R.id.pending_layout);

		submitButton = (Button) findViewById(R.id.button_submit);

		headerImage = (ImageView) findViewById(R.id.imageview_header);

		headerImage.setBackgroundResource(R.drawable.header_animation);

		nameEdit = (EditText) findViewById(R.id.edittext_name);
		domainEdit = (EditText) findViewById(R.id.edittext_field);
		experienceEdit = (EditText) findViewById(R.id.edittext_experience);

		nameLabel = (TextView) findViewById(R.id.textview_name);
		domainLabel = (TextView) findViewById(R.id.textview_field);
		experienceLabel = (TextView) findViewById(R.id.textview_experience);

		tipTextLeft = (TextView) findViewById(R.id.textview_tip_left);
		tipTextRight = (TextView) findViewById(R.id.textview_tip_right);

		submitButton.setOnClickListener(this);

	}

	private void loadAuthInfo() {
		// The loading dialog is shown before the mode-3 thread starts, so it is already on screen
		// when the request is under way.
		progressDialog = DialogUtils.showLoadingDialog(this);
		AuthRequestThread authRequestThread = new AuthRequestThread(this, 3, "");
		authRequestThread.start();
	}

	/**
	 * Gives avatarFile and selectedFile the same new file, so the camera branch (request 1) can
	 * crop selectedFile directly.
	 */
	final Uri createCameraUri() {
		Uri cameraUri = null;
		if (FileUtil.isSdCardAvailable()) {
			String dir = AppPaths.IMAGE_DIR;
			FileUtil.createDir(dir);
			String filename = "avatar_" + System.currentTimeMillis() + ".jpg";
			avatarFile = new File(dir, filename);
			selectedFile = avatarFile;
			cameraUri = Uri.fromFile(avatarFile);
		} else {
			// Uses the context field, so it depends on onCreate having run; returns null after the
			// toast.
			DialogUtils.showToast(context, "请检查SD卡是否挂载", Toast.LENGTH_SHORT);
		}
		return cameraUri;
	}

	private Uri createCropUri() {
		Uri outputUri = null;
		if (FileUtil.isSdCardAvailable()) {
			String dir = AppPaths.IMAGE_DIR;
			FileUtil.createDir(dir);
			String filename = "avatar_" + System.currentTimeMillis() + ".jpg";
			// Replaces selectedFile with the crop target, dropping any earlier reference to the
			// source file.
			selectedFile = new File(dir, filename);
			outputUri = Uri.fromFile(selectedFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡",
					R.drawable.icon_know_fail);
		}
		return outputUri;
	}

	final Response.Listener<JSONObject> createUploadResponseListener() {
		return new ExpertFileIdsListener(this);
	}

	public Response.ErrorListener createErrorListener() {
		return new AuthErrorListener(this);
	}

	public Response.Listener<JSONObject> createResponseListener() {
		return new AuthResponseListener(this);
	}

	public Response.ErrorListener createUploadErrorListener() {
		return new AuthNetworkErrorListener(this);
	}

	/**
	 * Starts mode 4; unlike loadAuthInfo, no loading dialog is shown here.
	 */
	public void cancel(View view) {
		AuthRequestThread authRequestThread = new AuthRequestThread(this, 4, "");
		authRequestThread.start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2 && resultCode == RESULT_OK) {
			final Uri imageUri = data.getData();
			// A resolved path updates selectedFile, but startCrop immediately replaces it with the
			// crop target, so the crop itself reads from imageUri.
			String selectPicturePath = getPathFromUri(imageUri);
			if (selectPicturePath != null) {
				selectedFile = new File(selectPicturePath);
			}
			startCrop(imageUri);
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// Camera branch: selectedFile still points at the capture file created by
			// createCameraUri or restored in onCreate.
			startCrop(Uri.fromFile(selectedFile));
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			Bitmap imageBitmap = BitmapUtil.decodeFile(selectedFile
					.getAbsolutePath());
			// The field keeps only the most recently added thumbnail; earlier ones are reachable
			// only through imageContainer.
			certificateImage = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					100, 75);
			certificateImage.setLayoutParams(layoutParams);
			certificateImage.setPadding(2, 2, 1, 2);
			certificateImage.setImageBitmap(imageBitmap);
			certificateFiles.add(selectedFile);
			imageContainer.addView(certificateImage);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_submit:

			String name = nameEdit.getText().toString().trim();
			String domain = domainEdit.getText().toString().trim();
			String experience = experienceEdit.getText().toString().trim();

			// Checks run in the order name, field, experience, certificates; the first failure
			// shows a toast and nothing is sent.
			if (TextUtils.isEmpty(name)) {
				ImageToast.showImageToast(this, "请填写姓名",
						R.drawable.icon_know_fail);

			} else if (TextUtils.isEmpty(domain)) {
				ImageToast.showImageToast(this, "请填写擅长的领域",
						R.drawable.icon_know_fail);

			} else if (TextUtils.isEmpty(experience)) {
				ImageToast.showImageToast(this, "请填从业经验",
						R.drawable.icon_know_fail);

			} else if (certificateFiles == null || certificateFiles.size() == 0) {
				ImageToast.showImageToast(this, "请上传资格证明",
						R.drawable.icon_know_fail);

			} else {

				// All four checks passed: mode 2 sends the submission.
				AuthRequestThread authRequestThread = new AuthRequestThread(
						this, 2, "");
				authRequestThread.start();

			}
			break;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept across a recreation while the camera app is open.
		outState.putSerializable("file", selectedFile);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores selectedFile, not avatarFile, since selectedFile is what the camera and
			// crop branches read.
			selectedFile = (File) savedInstanceState.getSerializable("file");
		}
		setContentView(R.layout.activity_authentication);
		context = this;

		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		cityId = prefs.getString("city_id");

		app = (EtaxApplication) getApplication();

		// Caches images in memory and on disk, stretches them to the target size, rounds corners
		// with radius 8, and shows auth_cer_bg while loading, for an empty Uri and on failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.decodingOptions(BitmapUtil.decodingOptions())
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.auth_cer_bg)
				.showStubImage(R.drawable.auth_cer_bg)
				.showImageOnFail(R.drawable.auth_cer_bg)
				.displayer(new RoundedBitmapDisplayer(8)).build();

		initViews();

		// Runs after initViews, so the views the reply updates already exist.
		loadAuthInfo();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch on the activity hides the keyboard for the focused view; the result is that of
		// the hide call, or true when nothing has focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getCurrentFocus();
		if (v != null)
			return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		else
			return true;
	}

	/**
	 * Switches from the result view back to an editable form: shows the inputs and upload button,
	 * hides the read-only labels and removes all thumbnail views.
	 */
	public void recommit(View view) {
		resultLayout.setVisibility(View.GONE);
		nameEdit.setVisibility(View.VISIBLE);
		domainEdit.setVisibility(View.VISIBLE);
		experienceEdit.setVisibility(View.VISIBLE);
		uploadButton.setVisibility(View.VISIBLE);
		nameLabel.setVisibility(View.GONE);
		domainLabel.setVisibility(View.GONE);
		experienceLabel.setVisibility(View.GONE);
		imageContainer.removeAllViews();
		formLayout.setVisibility(View.VISIBLE);
	}
}
