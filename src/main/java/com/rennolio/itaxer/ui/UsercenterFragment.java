/*
 * Builds the user centre screen. initViews wires each row to a UsercenterClickListener, and
 * onResume swaps in the logged-in header whenever a user name is stored. onActivityResult reacts
 * by request code to results from other screens. Avatar changes run as a chain: a picked image (2)
 * or a camera shot (1) goes to startCrop, and the crop result (3) starts AvatarUploadRunnable on a
 * new thread behind a progress dialog. The static instance and bindState fields let other classes
 * reach this fragment and its bind state.
 */
package com.rennolio.itaxer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FilePathUtil;
import com.rennolio.itaxer.util.FileUtil;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;
import com.rennolio.itaxer.view.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UsercenterFragment extends Fragment{

	private View rootView;

	CircleImageView avatarImage ;
	private TextView nameView, phoneView, nicknameView;

	EtaxApplication app;
	
	TextView feedbackRow, accountSafeRow,logoutRow;

	private RelativeLayout myOrdersRow;// 我的订单

	private RelativeLayout unbindHintLayout;// 未绑定提示框

	private RelativeLayout bindHintLayout; // 已绑定提示框

	private RelativeLayout couponRow; // 优惠券

	private RelativeLayout collectRow;// 我的收藏

	private RelativeLayout messageRow;// 消息通知

	private RelativeLayout settingsRow;// 设置

	private RelativeLayout cacheRow; // 清除缓存

	private RelativeLayout updateRow; // 版本更新

	private RelativeLayout aboutRow;

	private RelativeLayout shareRow;

	PopupWindow menuPopup;

	PopupWindow bindPopup;

	/**
	 * Static, so it is shared by every instance: set to 1 when a logged-in header is built and to
	 * 0 after request 8 returns result 8.
	 */
	public static int bindState = 0;

	private TextView bindStatusView;

	private RelativeLayout headerContainer;
	
	PrefsHelper prefs;
	public ImageView avatarView;
	private String avatarPath;
	private Bitmap avatarBitmap;
	
	/**
	 * Set each time initViews runs, so it points at the fragment whose view was created most
	 * recently.
	 */
	public static UsercenterFragment instance = null;
	String userToken;
	String userServerId; // 账号id
	private String cropDirPath; // 拍照裁剪文件夹
	private File cropFile;
	/**
	 * Target for both the camera shot and the crop output; each call to createPhotoOutputUri or
	 * createCropOutputUri replaces it with a new timestamped file.
	 */
	public File photoFile;// 拍照

	/**
	 * Launches the system crop action for a 1:1 crop scaled to 200 by 200. The crop is written to
	 * a file instead of returned as data, and its result comes back in onActivityResult under
	 * request code 3.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// This call points photoFile at the crop output, which is the file checked for null after
		// request 3. Without an SD card the output is null and a toast is shown.
		intent.putExtra("output", createCropOutputUri());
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
	 * 创建小红点
	 */
	public void loadFeedDots(){
		// Posts the stored user id and a fixed province to the feed-dot endpoint.
		// FeedDotResponseListener handles the reply, and failures go to the same
		// UsercenterErrorListener used for uploads.
		String urlParams = "http://www.taxportal.example/etax_admin/?app=api&mod=Tax&act=get_feed_dot";
		Map<String, String> map = new HashMap<String, String>();
		map.put("province", "山西省");
		// userServerId is read from preferences in initViews, so this method must run after
		// initViews.
		map.put("user_id", userServerId);
		RequestSender.send(RequestBuilder.build(urlParams, createFeedListener(), createUploadErrorListener(), map));
	}
	
	private Response.Listener<JSONObject> createFeedListener() {
		return new FeedDotResponseListener(this);
	}

	/**
	 * Package-private, so classes in this package can get listeners bound to this fragment.
	 */
	final Response.Listener<JSONObject> createUploadListener() {
		return new AvatarUploadResponseListener(this);
	}

	final Response.ErrorListener createUploadErrorListener() {
		return new UsercenterErrorListener(this);
	}

	/**
	 * 创建用于裁剪拍照照片的文件
	 */
	private Uri createCropOutputUri() {
		// Returns null and shows a toast when no SD card is available. Otherwise it creates the
		// crop directory and a file named avatar_ followed by the current time in milliseconds and
		// .jpg.
		Uri cropOutputUri = null;
		if (FileUtil.isSdCardAvailable()) {
			String cropDirPath = AppPaths.cropDir;

			FileUtil.createDir(cropDirPath);
			String cropFilePath = "avatar_" + System.currentTimeMillis() + ".jpg";
			photoFile = new File(cropDirPath, cropFilePath);
			cropOutputUri = Uri.fromFile(photoFile);
		} else {
			DialogUtils.showToast(getActivity(), this.getString(R.string.sdcard_not_detected),
					Toast.LENGTH_SHORT);
		}
		return cropOutputUri;
	}

	/**
	 * 创建用于拍照照片的文件
	 */
	final Uri createPhotoOutputUri() {
		Uri photoOutputUri = null;
		if (FileUtil.isSdCardAvailable()) {
			// Same steps as createCropOutputUri. The local cropDirPath shadows the field of that
			// name, which stays unchanged here.
			String cropDirPath = AppPaths.cropDir;

			FileUtil.createDir(cropDirPath);
			String cropFilePath = "avatar_" + System.currentTimeMillis() + ".jpg";
			photoFile = new File(cropDirPath, cropFilePath);
			photoOutputUri = Uri.fromFile(photoFile);
		} else {
			DialogUtils.showToast(getActivity(), this.getString(R.string.sdcard_not_detected),
					Toast.LENGTH_SHORT);
		}
		return photoOutputUri;
	}

	public void setAvatarBitmap(Bitmap avatarBitmap) {
		this.avatarBitmap = avatarBitmap;
	}

	// 初始化界面
	public void initViews(View view) {
		// app, prefs, token and server id are read before any view is wired, so every later method
		// that uses prefs needs initViews to have run first.
		app = (EtaxApplication) getActivity().getApplication();
		prefs = PrefsHelper.getInstance(getActivity());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		instance = this;
		// 初始化各个view
		headerContainer = (RelativeLayout) view.findViewById(R.id.header_container);
		// 个人中心头像昵称容器

		feedbackRow = (TextView) view.findViewById(R.id.feedback_row);// 意见反馈

		accountSafeRow = (TextView)view.findViewById(R.id.account_safe_row);// 账户安全

		logoutRow = (TextView) view.findViewById(R.id.logout_row);// 退出账户

		myOrdersRow = (RelativeLayout) view.findViewById(R.id.myorders_row);// 我的订单

		couponRow = (RelativeLayout) view.findViewById(R.id.coupon_row);// 优惠券

		collectRow = (RelativeLayout) view.findViewById(R.id.collect_row);// 我的收藏

		messageRow = (RelativeLayout) view.findViewById(R.id.message_row);// 消息通知

		unbindHintLayout = (RelativeLayout) view.findViewById(R.id.unbindhint_container);// 未绑定提示

		settingsRow = (RelativeLayout) view.findViewById(R.id.settings_row);// 设置

		bindHintLayout = (RelativeLayout) view.findViewById(R.id.bindhint_container);//绑定提示

		bindHintLayout.setVisibility(View.GONE);

		unbindHintLayout.setVisibility(View.GONE);

		shareRow = (RelativeLayout) view.findViewById(R.id.collect_row);

		cacheRow = (RelativeLayout) view.findViewById(R.id.cache_row);// 清除缓存

		updateRow = (RelativeLayout) view.findViewById(R.id.update_row);// 版本更新

		aboutRow = (RelativeLayout) view.findViewById(R.id.about_row);
		
		avatarView=(ImageView) view.findViewById(R.id.adview);


		// 意见反馈
		feedbackRow.setOnClickListener(new UsercenterClickListener(this));

		// 账户安全
		accountSafeRow.setOnClickListener(new UsercenterClickListener(this));

		// 退出登录
		logoutRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人头像昵称栏
		headerContainer.setOnClickListener(new UsercenterClickListener(this));
		// 个人中心我的订单
		myOrdersRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心优惠券栏
		couponRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心我的收藏
		collectRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心消息通知
		messageRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心系统设置
		settingsRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心清除缓存
		cacheRow.setOnClickListener(new UsercenterClickListener(this));

		// 个人中心版本更新
		updateRow.setOnClickListener(new UsercenterClickListener(this));

		aboutRow.setOnClickListener(new UsercenterClickListener(this));

		shareRow.setOnClickListener(new UsercenterClickListener(this));

		// Like every row above, each view gets its own UsercenterClickListener over this fragment;
		// the listener sees only the clicked view and this fragment.
		bindHintLayout.setOnClickListener(new UsercenterClickListener(this));
		unbindHintLayout.setOnClickListener(new UsercenterClickListener(this));

		// 绑定状态、切换身份、专家认证、投诉举报
		view.findViewById(R.id.bind_status).setOnClickListener(new UsercenterClickListener(this));
		view.findViewById(R.id.identity_row).setOnClickListener(new UsercenterClickListener(this));
		view.findViewById(R.id.auth_row).setOnClickListener(new UsercenterClickListener(this));
		view.findViewById(R.id.complain_row).setOnClickListener(new UsercenterClickListener(this));
	}

	/**
	 * Each request code is tested in its own if block, so request 6 is handled twice, once for
	 * result 6 and once for result 0.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6) {
			// Result 6 rebuilds the header with the logged-in layout from the stored name, phone,
			// avatar path and binding flag, then wires the rows found inside it.
			if (resultCode == 6) {
				// 获取用户信息
				
				bindState = 1;
				// bind_status is looked up in the activity's view tree, not in the new header, so
				// it must already be on screen.
				bindStatusView = (TextView) getActivity().findViewById(R.id.bind_status);
				headerContainer.removeAllViews();
				View view = getActivity().getLayoutInflater().inflate(
						R.layout.layout_usercenter_header_unbind, null);
				headerContainer.addView(view);
				nameView = (TextView) view.findViewById(R.id.user_name);

				phoneView = (TextView) view
						.findViewById(R.id.phone_hint);
				avatarImage = (CircleImageView) view.findViewById(R.id.user_avatar);

				feedbackRow = (TextView) view.findViewById(R.id.feedback_row);// 意见反馈

				accountSafeRow = (TextView) view.findViewById(R.id.account_safe_row);// 账户安全

				logoutRow = (TextView) view.findViewById(R.id.logout_row);// 退出账户
				// Here the avatar is decoded at full size, while onResume samples it at half size.
				avatarPath = prefs.getString("icons", "");
				if (!TextUtils.isEmpty(avatarPath)) {
					Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
					Log.i("Tag", "====" + bitmap);
					avatarImage.setImageBitmap(bitmap);
				}
				
				nameView.setText(prefs.getString("userName", ""));
				// Names over 13 characters are cut to 13 plus "...", so a 16-character name shows
				// 13 characters and three dots.
				if (nameView.getText().length() > 13) {
		        	nameView.setText(nameView.getText().toString().substring(0, 13)+"...");
		        }
				phoneView.setText(prefs.getString("userTelephone", ""));
				if(prefs.getBoolean("ifBinding", false)){
					bindStatusView.setText("已绑定");
				}else{
					bindStatusView.setText("未绑定");
				}
				feedbackRow.setOnClickListener(new UsercenterClickListener(this));

				// 账户安全
				accountSafeRow.setOnClickListener(new UsercenterClickListener(this));

				// 退出登录
				logoutRow.setOnClickListener(new UsercenterClickListener(this));
			}
		}
		
		// 手机号码绑定，关联到卡
		if (requestCode == 6) {
			// Result 0 takes the same path only when a phone number is stored. This branch also
			// wires the avatar click but does not load the avatar image.
			if (resultCode == 0) {
				String userTel = prefs.getString("userTelephone", "");
				if(!TextUtils.isEmpty(userTel)){
					// 获取用户信息
					bindState = 1;
					headerContainer.removeAllViews();
					View view = getActivity().getLayoutInflater().inflate(
							R.layout.layout_usercenter_header_unbind, null);
					headerContainer.addView(view);
					bindStatusView = (TextView) getActivity().findViewById(R.id.bind_status);
					avatarImage = (CircleImageView) view.findViewById(R.id.user_avatar);

					nameView = (TextView) view.findViewById(R.id.user_name);
					phoneView = (TextView) view.findViewById(R.id.phone_hint);

					feedbackRow = (TextView) view.findViewById(R.id.feedback_row);// 意见反馈
					accountSafeRow = (TextView) view.findViewById(R.id.account_safe_row);// 账户安全
					logoutRow = (TextView) view.findViewById(R.id.logout_row);// 退出账户

					nameView.setText(prefs.getString("userName", ""));
					if (nameView.getText().length() > 13) {
						nameView.setText(nameView.getText().toString()
								.substring(0, 13)
								+ "...");
					}
					phoneView.setText(prefs.getString("userTelephone", ""));
					if(prefs.getBoolean("ifBinding", false)){
						bindStatusView.setText("已绑定");
					}else{
						bindStatusView.setText("未绑定");
					}
					bindState = 1;
					avatarImage.setOnClickListener(new UsercenterClickListener(this));
					feedbackRow.setOnClickListener(new UsercenterClickListener(this));

					// 账户安全
					accountSafeRow.setOnClickListener(new UsercenterClickListener(this));

					// 退出登录
					logoutRow.setOnClickListener(new UsercenterClickListener(this));
				}
				
			}
		}
		
		// Result 8 switches back to the personal header and sets bindState to 0. It relies on
		// bindStatusView having been found earlier, in onResume or a request-6 result.
		if (requestCode == 8) {
			if (resultCode == 8) {
				bindState = 0;
				headerContainer.removeAllViews();
				View view = getActivity().getLayoutInflater().inflate(
						R.layout.layout_personal_header, null);
				headerContainer.addView(view);
				bindStatusView.setText("未绑定");

			}
		}
		
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				// A picked image arrives as a content Uri, and FilePathUtil turns it into a file
				// path before cropping.
				Uri originalUri = data.getData();

				String url = FilePathUtil.getPath(getActivity(), originalUri);
				// GIF图片先转存为JPEG再裁剪
				Uri uri;
				// Paths containing ".gif" or ".GIF" are decoded and saved again as a quality-100
				// JPEG in the crop directory, and the crop starts from that copy.
				if (url.contains(".gif") || url.contains(".GIF")) {
					Bitmap bitmap = BitmapFactory.decodeFile(url);

					cropDirPath = AppPaths.cropDir;
					String cropFilePath = "avatar_" + System.currentTimeMillis() + ".jpg";
					cropFile = new File(cropDirPath, cropFilePath);
					uri = Uri.fromFile(cropFile);
					try {
						BufferedOutputStream bos = new BufferedOutputStream(
								new FileOutputStream(cropFile));
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						bos.flush();
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Other images are cropped straight from their file path.
					uri = Uri.fromFile(new File(url));
				}

				startCrop(uri);
			}
		}
		// 拍照裁剪
		if (requestCode == 1 && resultCode == -1) {
			// -1 is RESULT_OK; the crop starts from whatever photoFile holds at this point.
			Uri originalUri = Uri.fromFile(photoFile);
			startCrop(originalUri);
		}
		// 裁剪拍照
		else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			// Uploading needs a network connection and a non-null photoFile. The dialog cannot be
			// cancelled by the user, and this fragment dismisses it in onStop and onDestroy.
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				if (photoFile != null) {
					uploadDialog = new ProgressDialog(getActivity());
					uploadDialog.setMessage("正在上传头像  ");
					uploadDialog.setCancelable(false);
					uploadDialog.setIndeterminate(false);
					uploadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					uploadDialog.show();
					// The upload runs on a new thread so the spinner keeps turning on the main
					// thread.
					new Thread(new AvatarUploadRunnable(this, 1)).start();
				} else {
					ToastUtil.show(getActivity(), "图片裁剪失败，请重新拍照", R.drawable.ic_exit, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtil.show(getActivity(), "请检查网络", R.drawable.ic_exit, Toast.LENGTH_SHORT);
			}
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// initViews runs before the view is returned, so prefs and the row fields are set before
		// the first onResume.
		rootView = inflater.inflate(R.layout.fragment_usercenter, container, false);

		initViews(rootView);
		
		return rootView;
	}

	/**
	 * Created anew for each upload in onActivityResult; null until the first upload.
	 */
	ProgressDialog uploadDialog;
	@Override
	public void onDestroy() {
		if (uploadDialog != null) {
			uploadDialog.dismiss();
		}
		super.onDestroy();
	};

	@Override
	public void onResume() {
		super.onResume();
		
		// When a user name is stored, the header is rebuilt with the logged-in layout on every
		// resume and feed dots are requested. With no name, the header is left as it was.
		bindStatusView = (TextView) getActivity().findViewById(R.id.bind_status);
		if (!"".equals(prefs.getString("userName", ""))) {
			// 获取用户信息

			headerContainer.removeAllViews();
			View view = getActivity().getLayoutInflater().inflate(
					R.layout.layout_usercenter_header_unbind, null);
			headerContainer.addView(view);
			avatarImage = (CircleImageView) view.findViewById(R.id.user_avatar);
			String avatarPath = prefs.getString("icons", "");

			if (!TextUtils.isEmpty(avatarPath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// 只解码出outWidth, outHeight并不加载图片生成图片进入内存
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(avatarPath, options);
				options.inJustDecodeBounds = false; // 不只解码出outWidth, outHeight，加载图片生成图片进入内存
				// 设置缩放比例
				options.inSampleSize = 2;
				// 使用带有缩放功能的解码函数decodeFile
				Bitmap bitmap = BitmapFactory.decodeFile(avatarPath, options);
				// With inSampleSize 2, an 800 by 600 file decodes to 400 by 300, a quarter of the
				// pixels.
				avatarImage.setImageBitmap(bitmap);
			}
			nameView = (TextView) view.findViewById(R.id.user_name);

			phoneView = (TextView) view.findViewById(R.id.phone_hint);

			feedbackRow = (TextView) view.findViewById(R.id.feedback_row);// 意见反馈

			nicknameView = (TextView) view.findViewById(R.id.coupon_txt);

			accountSafeRow = (TextView) view.findViewById(R.id.account_safe_row);// 账户安全

			logoutRow = (TextView) view.findViewById(R.id.logout_row);// 退出账户

			nameView.setText(prefs.getString("userName", "昵称"));
			if (nameView.getText().length() > 13) {
	        	nameView.setText(nameView.getText().toString().substring(0, 13)+"...");
	        }
			phoneView.setText(prefs.getString("userTelephone", ""));
			if(prefs.getBoolean("ifBinding", false)){
				bindStatusView.setText("已绑定");
			}else{
				bindStatusView.setText("未绑定");
			}

			bindState = 1;
			avatarImage.setOnClickListener(new UsercenterClickListener(this));
			feedbackRow.setOnClickListener(new UsercenterClickListener(this));

			// 账户安全
			accountSafeRow.setOnClickListener(new UsercenterClickListener(this));

			// 退出登录
			logoutRow.setOnClickListener(new UsercenterClickListener(this));
			
			nicknameView.setOnClickListener(new UsercenterClickListener(this));
			
			// Feed dots are requested only on this logged-in path, after initViews has read
			// userServerId.
			loadFeedDots();
		}
	}

	@Override
	public void onStop() {
		// The dialog is dismissed here too, so it does not stay on screen once the fragment stops;
		// onDestroy repeats the same check.
		if (uploadDialog != null) {
			uploadDialog.dismiss();
		}
		super.onStop();
	}
}
