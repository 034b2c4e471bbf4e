/*
 * Lets the user photograph or pick a tax registration certificate, crop it, upload it and then
 * submit a manual binding request. add_photo opens a popup whose camera, gallery and cancel rows
 * get SignOptionClickListener codes 0, 1 and 2; the photo view uses code 3. Results come back in
 * onActivityResult: request codes 2 (gallery) and 1 lead to cropImage, and code 3 (crop) uploads
 * cropFile. commit then sends the kept fileName with the user's details to /v2/Tax/manual_bound.
 * uploadType is set to 1 before the upload and to 2 before the binding request, and both requests
 * share the same listeners.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.network.FileUploadRequest;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserCenterBoundTaxerSignActivity extends BaseActivity {
	private TextView titleView;
	private PrefsHelper preferences;
	private String serverId;
	private EtaxApplication app;
	private String token;
	public List<TaxPersonBean> taxPersons = null;
	ImageView photoView;
	private String userName, identifier, identity, phoneNumber;
	ProgressDialog progressDialog;
	private String pendingId = null;
	File avatarFile;
	PopupWindow popupWindow;
	/**
	 * 1 while the photo upload runs and 2 while the binding request runs; both requests report to
	 * the same SignSuccessListener.
	 */
	int uploadType;
	String fileName;
	/**
	 * The file the upload sends: either the picked gallery image's own path or the file that
	 * createCropUri makes.
	 */
	File cropFile;

	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Side effect: this also sets avatarFile, the crop shown once the upload succeeds. If
		// external storage is missing, the output Uri is null.
		intent.putExtra("output", createAvatarUri());
		// Asks for a square 1:1 crop scaled to 200 by 200. return-data false makes the crop app
		// write to the output Uri instead of returning the bitmap in the result Intent. Request
		// code 3 routes its result to the upload branch.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		this.startActivityForResult(intent, 3);

	}

	private String getFilePath(Uri uri) {
		// Resolves a content Uri to a file path through the MediaStore DATA column. Returns null
		// when the query gives no cursor, no row or no such column, and the cursor is closed on
		// every path once it exists.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			int colum_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			if (colum_index < 0) {
				return null;
			}
			return cursor.getString(colum_index);
		} finally {
			cursor.close();
		}
	}
	private Listener<JSONObject> successListener() {
		return new SignSuccessListener(this);
	}

	private ErrorListener errorListener() {
		return new SignErrorListener(this);
	}

	public void initViews() {
		app = (EtaxApplication) getApplication();
		Intent intent = getIntent();
		userName = intent.getStringExtra("user_name");
		identifier = intent.getStringExtra("identifier");
		identity = intent.getStringExtra("identity");
		phoneNumber = intent.getStringExtra("phone_number");
		preferences = PrefsHelper.getInstance(getApplicationContext());
		serverId = preferences.getString("userServerId");
		token = preferences.getString("userToken");
		titleView = (TextView) findViewById(R.id.titleView);
		photoView = (ImageView) findViewById(R.id.amplifier_image);
		photoView.setOnClickListener(new SignOptionClickListener(this,3));
		titleView.setText(getString(R.string.add_taxer));
	}

	/**
	 * 点击此按钮选择照片上传
	 */
	public void add_photo(View view) {
		// A wrap-content popup shown at the bottom of the window; the focusable flag lets its rows
		// receive taps.
		View parent = View.inflate(this, R.layout.order_popup_upload, null);
		popupWindow = new PopupWindow(parent, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		parent.setFocusableInTouchMode(true);
		PaintDrawable pd = new PaintDrawable();
		popupWindow.setBackgroundDrawable(pd);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		popupWindow.update();
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		RelativeLayout photo = (RelativeLayout) parent.findViewById(R.id.order_camera);
		RelativeLayout copy = (RelativeLayout) parent.findViewById(R.id.order_gallery);
		RelativeLayout cancel = (RelativeLayout) parent.findViewById(R.id.order_cancel);
		photo.setOnClickListener(new SignOptionClickListener(this,0));
		copy.setOnClickListener(new SignOptionClickListener(this,1));
		cancel.setOnClickListener(new SignOptionClickListener(this,2));
	}

	@Override
	public void back(View v) {
		
		// Same rule as the result screen: only an empty list, not a null one, clears the
		// "ifBinding" preference.
		if (taxPersons != null && taxPersons.size() == 0) {
			preferences.put("ifBinding", false);
		}
		finishWithAnimation();
	}

	/**
	 * 完成按钮
	 */
	public void commit(View view) {

		// fileName stays null until a photo upload has succeeded, so the binding request cannot go
		// out without a certificate on file.
		if (fileName == null) {
			ToastUtil.show(this, "请上传税务登记证",
					R.drawable.ic_action_warning, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			uploadType=2;
			progressDialog = DialogUtils
					.showLoadingDialog(UserCenterBoundTaxerSignActivity.this);
			Map<String, String> entities = new HashMap<String, String>();
			entities.put("access_token", token);
			entities.put("user_id", serverId);
			entities.put("user_name", userName);
			entities.put("identifier", identifier);
			entities.put("identity", identity);
			entities.put("phone_number", phoneNumber);
			// fileName is the name SignSuccessListener kept from the photo upload.
			entities.put("file_name", fileName);
			Request request = RequestBuilder.build(UrlBuilder.build(
					app.getDomain(), "/v2/Tax/manual_bound"), successListener(),
					errorListener(), entities);
			RequestSender.send(request);
		} else {

			ToastUtil.show(this, "请检查网络",
					R.drawable.ic_action_warning, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// For gallery picks, the image's own file becomes cropFile and is what gets uploaded.
			// If its path cannot be resolved, cropFile is null and nothing is uploaded after
			// cropping.
			Uri originalUri = data.getData();
			String filePath = getFilePath(originalUri);
			cropFile = filePath != null ? new File(filePath) : null;
			cropImage(originalUri);

		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// Code 1 crops the file at cropFile, which must already be set; createCropUri is what
			// sets it.
			cropImage(Uri.fromFile(cropFile));
		}

		else if (requestCode == 3 && resultCode == RESULT_OK) {
			if (cropFile != null) {
				progressDialog = DialogUtils
						.showLoadingDialog(UserCenterBoundTaxerSignActivity.this);
				uploadType=1;
				// Besides the file, the upload carries only user_id; the token and the other
				// details go with commit's request.
				Map<String, String> entities = new HashMap<>();
				entities.put("user_id", serverId);
				Request request = new FileUploadRequest(UrlBuilder.build(
						app.getDomain(), "/jsp/upload/file_upload_for_swdjz_app.jsp"),
						successListener(), errorListener(), cropFile,
						entities);
				RequestSender.send(request);
			}

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept across a recreation while the camera app is open.
		outState.putSerializable("file", cropFile);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the cropFile saved before a recreation, so a camera result can still find its
		// file.
		if (savedInstanceState != null) {
			cropFile = (File) savedInstanceState.getSerializable("file");
		}
		setContentView(R.layout.register_tax_sign);
		initViews();
	}

	/**
	 * Both this and createCropUri build avatar_<current milliseconds>.jpg in AppPaths.avatarDir
	 * after creating the directory. They differ only in which field, avatarFile or cropFile,
	 * receives the new file. Without external storage they show a hint and return null.
	 */
	private Uri createAvatarUri() {
		Uri uri = null;
		if (FileUtil.isSdCardAvailable()) {
			String avatarPath = AppPaths.avatarDir;
			FileUtil.createDir(avatarPath);
			String mPath = "avatar_" + System.currentTimeMillis() + ".jpg";
			avatarFile = new File(avatarPath, mPath);
			uri = Uri.fromFile(avatarFile);
		} else {
			DialogUtils.showToast(this, getString(R.string.avatar_hint), 0);
		}
		return uri;
	}

	/**
	 * Returns the Uri for a new cropFile; callers must cope with the null that is returned when
	 * there is no external storage.
	 */
	final Uri createCropUri() {
		Uri uri = null;
		if (FileUtil.isSdCardAvailable()) {
			String avatarPath = AppPaths.avatarDir;
			FileUtil.createDir(avatarPath);
			String mPath = "avatar_" + System.currentTimeMillis() + ".jpg";
			cropFile = new File(avatarPath, mPath);
			uri = Uri.fromFile(cropFile);
		} else {
			DialogUtils.showToast(this, getString(R.string.avatar_hint), 0);
		}
		return uri;
	}

}
