/*
 * Settings screen of the user center. initView fills the title, the phone and version labels, and
 * two menu labels that are partly coloured blue. The public methods that take a View route to
 * change-password, the update check and logout. Logout shows a spinner the user cannot dismiss,
 * copies login and feature settings from PrefsHelper into fields, then starts a
 * LogoutRequestThread. The results of that request come back through the listeners built by
 * successListener and errorListener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;
import com.rennolio.itaxer.util.UpdateChecker;

import org.json.JSONObject;

public class UserCenterSetActivity extends BaseActivity{
	private TextView titleView;
	private TextView versionView;
	private TextView phoneView;
	private TextView phoneNumberView;
	private TextView nameView;
	private TextView policyView;

	EtaxApplication application;
	/**
	 * Assigned in initView, so it is null until onCreate has run.
	 */
	com.rennolio.itaxer.util.PrefsHelper prefs =null;
	ProgressDialog progressDialog=null;
	
	private String userToken = null;
	String userServerId = null;
	String channelId = null;
	String cityId;
	String cityName = null;
	String domain = null;
	String appId = null;
	boolean chatEnabled = false;
	boolean invoiceEnabled = false;
	boolean positionEnabled = false;
	boolean checkBoxChecked = false;
	
	/**
	 * Set to true in checkUpdate just before the check starts; nothing in this class resets it.
	 */
	public boolean updateRequested = false;
	
	/**
	 * Points at the most recently initialised screen, set in initView; it is not cleared here when
	 * the screen finishes.
	 */
	public static UserCenterSetActivity instance =null;

	public void initView(){
		application = (EtaxApplication) getApplication();
		instance = this;
		prefs = PrefsHelper.getInstance(getApplicationContext());
		
		titleView=(TextView) findViewById(R.id.title_text);
		titleView.setText(getString(R.string.user_set));
		
		versionView = (TextView) findViewById(R.id.version_text);
		
		phoneView = (TextView) findViewById(R.id.phone_text);
		phoneNumberView = (TextView) findViewById(R.id.phone_text_number);
		nameView = (TextView) findViewById(R.id.boundtaxer_text);
		policyView = (TextView) findViewById(R.id.privacy_text);
		
		
		// Reads the text already set in the layout, converts it to half-width, filters special
		// characters, then prefixes two tab characters.
		phoneNumberView.setText("\t\t"+NetworkUtil.filterSpecialChars(NetworkUtil.toHalfWidth(phoneNumberView.getText().toString())));
		
		new SpannableStringBuilder(getResources().getString(R.string.user_set_list_menu_text_help));
		
		SpannableStringBuilder boundString = new SpannableStringBuilder(getResources().getString(R.string.user_set_list_menu_text_name));
		// Colours from index 3 to the end of the string in blue (RGB 0,122,255). For a
		// 10-character label that covers indexes 3 to 9, and the first three characters keep the
		// default colour. A string shorter than 3 characters would make setSpan throw.
		boundString.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)), 3, getResources().getString(R.string.user_set_list_menu_text_name).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		SpannableStringBuilder privacyPolicy = new SpannableStringBuilder(getResources().getString(R.string.user_set_list_menu_text_policy));
		privacyPolicy.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)), 3, getResources().getString(R.string.user_set_list_menu_text_policy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		
		nameView.setText(boundString);
		policyView.setText(privacyPolicy);
		
		
		// The view with id phone_text receives the mobile label followed by UpdateChecker's
		// version name, not a phone number.
		phoneView.setText(getString(R.string.user_center_mobile)+UpdateChecker.versionName);
	}
	
	@Override
	public void back(View v) {
		finishWithAnimation();
	}
	
	/**
	 * 修改密码
	 */
	public void changePassword(View v){
		// An empty loginType allows opening the change-password screen. Any non-empty value is
		// treated as a third-party login and gets a toast instead.
		if(TextUtils.isEmpty(prefs.getString("loginType"))){
			Intent changePasswordIntent = new Intent(getApplicationContext(), UserCenterSetChangePasswordActivity.class);
			startActivity(changePasswordIntent);
			overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
		}else{
			ToastUtil.show(UserCenterSetActivity.this, "第三方登录,暂不支持修改密码", R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 检查更新
	 */
	public void checkUpdate(View v){
		// The flag is set only when the network check passes, so a failed check leaves
		// updateRequested unchanged.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			updateRequested = true;
			UpdateChecker.getInstance().checkUpdate(UserCenterSetActivity.this, true);
		} else {
			ToastUtil.show(UserCenterSetActivity.this, "请检查网络", R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 退出
	 */
	public void exit(View v){
		// A new dialog is created on every call. Because setCancelable(false) is used, the back
		// key cannot close it.
		progressDialog = new ProgressDialog(UserCenterSetActivity.this);
		progressDialog.setMessage("正在退出...");
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		
		// 读取当前保存的设置，供退出线程使用
		cityId = prefs.getString("city_id");
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		channelId = prefs.getString("channelId", "");
		appId = prefs.getString("appid");
		cityName = prefs.getString("city_name");
		domain = prefs.getString("domain");
		chatEnabled = prefs.getBoolean("chat", false);
		invoiceEnabled = prefs.getBoolean("invoice", false);
		// The key is spelled "postion" and has to match, letter for letter, the key under which
		// the flag was stored.
		positionEnabled = prefs.getBoolean("postion", false);
		checkBoxChecked = prefs.getBoolean("checkBox", false);
		
		// Only the token and server id are passed as arguments. The thread also receives this
		// activity, through which it can reach the other fields read above.
		new Thread(new LogoutRequestThread(this, userToken, userServerId)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_center_set);

		initView();
	}
	
	/**
	 * Each call returns a new listener bound to this activity. These package-private factories are
	 * the only place the logout callbacks are created.
	 */
	final Response.Listener<JSONObject> successListener() {
		return new LogoutResponseListener(this);
	}
	
	final Response.ErrorListener errorListener() {
		return new LogoutErrorListener(this);
	}

}
