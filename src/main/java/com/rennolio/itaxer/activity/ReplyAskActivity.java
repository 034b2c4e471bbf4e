/*
 * Shows a question passed as JSON in the "question" intent extra and lets the user write a reply
 * with photos attached. Photos from the camera and from the gallery both go through the system
 * crop action, which writes a 200x200 file under AppPaths.IMAGE_PATH. Each cropped file is
 * appended to imageFiles and a thumbnail is added to imageContainer. avatarFile is the shared slot
 * naming the file the pending camera shot or crop writes to; onActivityResult reads it back, so it
 * is also saved in the instance state. commit starts a ReplyAskRequestThread whose mode depends on
 * whether any image is attached, and the listener factory methods supply the callbacks for the
 * network responses.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.BitmapUtil;
import com.rennolio.itaxer.util.CircularImage;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.ImageToast;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyAskActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Created lazily by commit on the first valid submit and then reused, so repeated submits do
	 * not stack loading dialogs.
	 */
	protected ProgressDialog progressDialog;
	EditText contentInput;
	String userToken;
	String serverId;
	private String cityId;
	private PrefsHelper prefs;
	private TextView userNameView;
	private TextView contentView;
	private TextView timeView;
	private ImageView cameraButton;
	private ImageView albumButton;
	LinearLayout imageContainer;
	CircularImage avatarView;
	/**
	 * Target of the pending camera capture or crop. createCameraUri and createCropUri each replace
	 * it with a new timestamped file, so after a crop it names the crop output, not the original
	 * camera shot.
	 */
	File avatarFile;
	private AlertDialog dialog;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	/**
	 * Attached images in the order they were cropped, matching the order of thumbnails in
	 * imageContainer; commit only checks whether it is empty.
	 */
	List<File> imageFiles = new ArrayList<File>();
	private String questionJson;
	private String questionId;
	private String userName;
	private String userIcon;
	private String content;
	private String createTime;
	EtaxApplication app;
	String replyText;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept across a recreation while the camera app is open.
		outState.putSerializable("file", avatarFile);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// avatarFile is restored before anything else so that a camera or crop result arriving
		// after the activity was recreated still finds the file it wrote to.
		if (savedInstanceState != null) {
			avatarFile = (File) savedInstanceState.getSerializable("file");
		}
		setContentView(R.layout.activity_reply_ask);
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		serverId =prefs.getString("userServerId");
		cityId = prefs.getString("city_id");
		app = (EtaxApplication) getApplication();
		questionJson = getIntent().getStringExtra("question");
		// The "question" extra must be present, because replace is called on it directly. Every
		// raw line break is removed from the whole string before parsing, including any inside
		// values such as content.
		questionJson = questionJson.replace("\n", "");
		try {
			JSONObject jsonObject = new JSONObject(questionJson);
			// optString yields an empty string for a missing key. If parsing fails, all five
			// fields stay null and the header views show no text.
			questionId = jsonObject.optString("question_id");
			userName= jsonObject.optString("user_name");
			userIcon = jsonObject.optString("user_icon");
			content = jsonObject.optString("content");
			createTime = jsonObject.optString("create_time");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Options for the asker's avatar: cached in memory and on disk, stretched to the view,
		// drawn with corner radius 8, and showing the default avatar both while loading and when
		// the URI is empty.
		imageOptions = new Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.decodingOptions(BitmapUtil.decodingOptions())
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.showImageForEmptyUri(R.drawable.default_avatar_icon)
		.showStubImage(R.drawable.default_avatar_icon)
		.displayer(new RoundedBitmapDisplayer(8))
		.build();
		// Must run after parsing, because initViews copies the parsed fields into the header
		// views.
		initViews();
	}
	
	/**
	 * Requests a square crop (aspect 1:1, output 200x200) written to a fresh file from
	 * createCropUri. With return-data false the image comes back only through that file, and the
	 * result arrives as REQUEST_CODE_RESIZE. Without an SD card the output extra is null.
	 */
	private void cropImage(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("output", createCropUri());
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY",200);
		intent.putExtra("noFaceDetection", true);//去除面部
		intent.putExtra("scale", true);//支持缩放
		intent.putExtra("scaleUpIfNeeded", true); 
		intent.putExtra("return-data", false);//不返回数据。
		startActivityForResult(intent, REQUEST_CODE_RESIZE);
	}
	/**
	 * Confirms removal of one attached photo. The positive button's listener receives the
	 * container, the thumbnail view and its file, and the created dialog is kept in the dialog
	 * field.
	 */
	final void showDeleteDialog(String tip,final LinearLayout container,final ImageView delButton,final File file) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ReplyAskActivity.this);
		builder.setTitle(tip)
		.setIcon(R.drawable.app_icon)
		.setPositiveButton("删除",new ReplyAskRemovePhotoListener(this, container, delButton, file));
		builder.setNegativeButton("取消", new ReplyAskDismissListener(this));
		dialog =builder.create();
		dialog.show();
	}
	/**
	 * Each factory call returns a new listener bound to this activity, so every request gets its
	 * own callback object.
	 */
	final Listener<JSONObject> replySuccessListener(){
		return new ReplyAskUploadResponseListener(this);
	}

	public ErrorListener replyErrorListener() {
		return new ReplyAskUploadErrorListener(this);
	}
	private void initViews() {
		contentInput = (EditText) findViewById(R.id.reply_ask_content_edit);
		userNameView = (TextView) findViewById(R.id.reply_ask_upload_username);
		contentView = (TextView) findViewById(R.id.reply_ask_head_full_content);
		timeView = (TextView) findViewById(R.id.reply_ask_head_time);
		userNameView.setText(userName);
		timeView.setText(createTime);
		contentView.setText(content);
		cameraButton = (ImageView) findViewById(R.id.reply_ask_camer_button);
		albumButton = (ImageView) findViewById(R.id.reply_ask_photo_button);
		avatarView = (CircularImage) findViewById(R.id.reply_ask_avatar);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		imageContainer = (LinearLayout) findViewById(R.id.reply_ask_image_container);
		// The avatar loads asynchronously with the rounded options built in onCreate and a
		// listener bound to this activity.
		imageLoader.displayImage(userIcon, avatarView, imageOptions, new ReplyAskImageLoadingListener(this));
	}
	/**
	 * Creates the image folder if needed and names the file with the current time in milliseconds,
	 * for example avatar_<millis>.jpg, so successive crops do not overwrite each other. Without an
	 * SD card it shows a toast, returns null and leaves avatarFile unchanged.
	 */
	private Uri createCropUri() {
		Uri data = null;
		if (FileUtil.isSdCardAvailable()) {
			String folderPath = AppPaths.IMAGE_PATH;
			FileUtil.createDir(folderPath);
			String fileName = "avatar_"+ System.currentTimeMillis() + ".jpg";
			avatarFile = new File(folderPath,fileName);
			data = Uri.fromFile(avatarFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡",R.drawable.image_fail_icon);
		}
		return data;
	}	
	/**
	 * Same steps as createCropUri. The camera writes its photo to this file, and onActivityResult
	 * later hands that file to the crop step.
	 */
	private Uri createCameraUri() {
		Uri cameraData = null;
		if (FileUtil.isSdCardAvailable()) {
			String folderPath = AppPaths.IMAGE_PATH;
			FileUtil.createDir(folderPath);
			String fileName = "avatar_"+ System.currentTimeMillis() + ".jpg";
			avatarFile = new File(folderPath,fileName);
			cameraData = Uri.fromFile(avatarFile);
		} else {
			ImageToast.showImageToast(this, "请检查是否有SD卡",R.drawable.image_fail_icon);
		}
		return cameraData;
	}	
	/**
	 * Request codes matched in onActivityResult: gallery 2, camera 1, crop 3.
	 */
	final static int REQUEST_CODE_ALBUM = 2;
	final static int REQUEST_CODE_PHOTO = 1;
	final static int REQUEST_CODE_RESIZE = 3;
	
	public ErrorListener questionErrorListener() {
		return new ReplyAskSubmitErrorListener(this);
	}
	
	public Listener<JSONObject> questionSuccessListener() {
		return new ReplyAskSubmitResponseListener(this);
	}
	/**
	 * The reply text must be non-empty after trimming. Mode 2 is used when at least one image is
	 * attached and mode 1 otherwise, for example mode 1 with text only and mode 2 with text and
	 * one photo.
	 */
	public void commit(){
		if (!TextUtils.isEmpty(contentInput.getText().toString().trim())) {
			if (progressDialog == null) {
				progressDialog = DialogUtils.showLoadingDialog(this);
			}
			if (imageFiles.size()>0) {	
				new ReplyAskRequestThread(this,2,"").start();
			}
			else{
				new ReplyAskRequestThread(this,1,"").start();
			}
		} else {
			ToastUtil.show(this, "请填写内容",R.drawable.image_fail_icon,Toast.LENGTH_SHORT);
		}
	} 
	/**
	 * Results other than RESULT_OK, such as a cancelled picker, camera or crop, are ignored.
	 * Gallery and camera results only lead to cropping, and a new image is attached only after a
	 * successful crop.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
			cropImage(data.getData());
		} else if (requestCode == REQUEST_CODE_PHOTO&& resultCode == RESULT_OK) {
			// The camera was told to write to avatarFile, so the photo is read from that file
			// rather than from the returned intent.
			cropImage(Uri.fromFile(avatarFile));
		} else if (requestCode == REQUEST_CODE_RESIZE && resultCode == RESULT_OK) {
			// By this point avatarFile has been replaced by createCropUri and names the cropped
			// output.
			Bitmap currentImageBitmap = BitmapUtil.decodeFile(avatarFile.getAbsolutePath());
			ImageView delButton = new ImageView(getApplicationContext());
			// The thumbnail is a fixed 80x80 pixel view, with its click listener bound to that
			// view.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80,80);
			delButton.setOnClickListener(new ReplyAskImageClickListener(this,delButton));
			delButton.setLayoutParams(params);
			delButton.setPadding(2,2, 1, 2);
			delButton.setImageBitmap(currentImageBitmap);
			// The file and its thumbnail are added together, which keeps imageFiles and
			// imageContainer in the same order.
			imageFiles.add(avatarFile);
			imageContainer.addView(delButton);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_ask_photo_button:
			Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			albumIntent.addCategory(Intent.CATEGORY_OPENABLE);
			albumIntent.setType("image/*");
			startActivityForResult(albumIntent, REQUEST_CODE_ALBUM);
			break;
		case R.id.reply_ask_camer_button:
			Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The output file is created before launch. If there is no SD card, the camera
			// receives a null output extra.
			photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
			startActivityForResult(photoIntent, REQUEST_CODE_PHOTO);
			break;
		default:
			break;
		}
	}
}
