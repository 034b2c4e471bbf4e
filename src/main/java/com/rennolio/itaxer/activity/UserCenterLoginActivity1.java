/*
 * Runs a login screen where the user signs in with a phone number and a password, or through Sina
 * Weibo via ShareSDK or QQ via the Tencent SDK. initViews hides the WeChat button and the SMS code
 * widgets of the shared layout. loginBtn stores the encoded password in passwordHash, checks the
 * input and starts PasswordLoginRunnable on a new thread. A ShareSDK user-info result is posted
 * from onComplete through UIHandler as message 2; handleMessage then reads Sina Weibo's stored
 * user data and starts WeiboLoginTask, while messages 3 and 4 report a cancel or a failure. The
 * progressDialog field is shared by all these paths.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.android.volley.Response;
import com.mob.tools.utils.UIHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.receiver.PushMessageReceiver;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class UserCenterLoginActivity1 extends BaseActivity implements Handler.Callback,
		PlatformActionListener {
	
	String cityId;
	
	/**
	 * Static handle to the current screen, assigned in initViews so code outside the activity can
	 * reach it.
	 */
	public static UserCenterLoginActivity1 instance = null;
	
    EditText phoneEdit;
    private EditText passwordEdit;

  
    String phoneNumber = "";
    String password = "";

    private View rootView;
	private TextView titleView;
	private ImageView logoView;
	private TextView loginButton;
	
	ProgressDialog progressDialog;
	
	Handler loginHandler;
	
	String channelId = "";
	private String pushUserId = "";
	String resultCode = null;
	private String resultMessage = null;
	String errorMessage = null;
	String openId;
	String accessToken;
	String refreshToken;
	Tencent tencent;
	IUiListener qqListener;
	public static String APP_ID="YOUR_QQ_APP_ID";
	public static QQAuth qqAuth;
	private UserInfo qqUserInfo;
	
	com.rennolio.itaxer.util.PrefsHelper prefs;
	
	Platform sinaPlatform;
	
	String userName;
	String userId;
	String userGender = "";
	String nickname;
	String sessionKey;
	
	String passwordHash;
	
	int retryCount = 0;
	
	int state = 0;
	
	int loginType2 = 1;
	
	EtaxApplication app;
	
    /**
     * The handler is built in the constructor, before onCreate, and receives this activity.
     */
    public UserCenterLoginActivity1(){
    	
    	loginHandler = new LoginHandler1(this);
    	
    }
	
	/**
	 * Posts a what=2 message through UIHandler so handleMessage runs on the UI thread. The
	 * platform name travels in obj, but handleMessage does not read obj.
	 */
	private void sendLoginMessage(String loginType, String userId, 
			HashMap<String, Object> userInfoMap){
		Message msg = new Message();
		msg.what = 2;
		msg.obj = loginType;
		UIHandler.sendMessage(msg, this);
	}
	
	final Response.Listener<JSONObject> createLoginListener(){
		
		return new LoginResponseListener1(this);
	}
	
	final Response.ErrorListener createErrorListener(){
		
		return new LoginErrorListener1(this);
	}
	
	/**
	 * Works only after qqLogin has created qqAuth and its session is still valid; otherwise a
	 * failure toast is shown. The answer goes to QqUserInfoListener1.
	 */
	final void fetchQqUserInfo(){
		if(qqAuth!=null && qqAuth.isSessionValid()){
			QqUserInfoListener1 userInfoListener = new QqUserInfoListener1(this);
			qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
			qqUserInfo.getUserInfo(userInfoListener);
		}else{
			Toast.makeText(getApplicationContext(), "登陆失败", 
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called from onCreate after setContentView. Because this page logs in by password, the WeChat
	 * button, the code field and the get-code button are hidden.
	 */
	public void initViews(){
		
		app = (EtaxApplication)getApplication();
		
		instance = this;
		
		titleView = (TextView)this.findViewById(R.id.website_title_textview);
		
		titleView.setText(getString(R.string.title_login));
		
		logoView = (ImageView)findViewById(R.id.logo_header);
		logoView.setVisibility(View.VISIBLE);
		// 微信登录在短信登录页
		this.findViewById(R.id.chat_login).setVisibility(View.GONE);
		// 验证码在短信登录页
		this.findViewById(R.id.code_edit).setVisibility(View.GONE);
		this.findViewById(R.id.get_code_button).setVisibility(View.GONE);
		
		phoneEdit = (EditText)this.findViewById(R.id.phone_edit);
		
		passwordEdit = (EditText)this.findViewById(R.id.password_edit);
		
		loginButton = (TextView)this.findViewById(R.id.login_text);
		
		loginButton.setOnClickListener(new CodeClickListener(this));
		
		prefs = com.rennolio.itaxer.util.PrefsHelper.getInstance(this.getApplicationContext());
		
		// An empty city id later stops register from opening the registration screen.
		cityId = prefs.getString("city_id");
		
		// With no push receiver yet, channelId stays empty, and the success toast then adds its
		// push warning.
		if(PushMessageReceiver.getInstance() != null){
			pushUserId = PushMessageReceiver.getInstance().getUserId();
			channelId = PushMessageReceiver.getInstance().getChannelId();
		}

	}
	
	/**
	 * Returns result code 6 to the caller, finishes, and refreshes the message list and the main
	 * badges if those screens exist. The toast text depends on whether channelId is empty.
	 */
	public void loginSuccess(){
		
		setResult(6);
		
		finishWithAnimation();
		
		if (MessageFragment.instance != null) {
			MessageFragment.instance.reloadMessages();
		}

		if (MainActivity.instance != null) {
			MainActivity.instance.refreshBadges();
		}
		
		if(TextUtils.isEmpty(channelId)){
			ToastUtil.show(this, "登录成功,但由于网络原因可能无法接受到推送消息,请退出后重新登录", R.drawable.tips_success, 1);
		}else{
			ToastUtil.show(this, "登录成功", R.drawable.tips_success, 0);
		}
	}
	
	@Override
	public void back(View v){
		this.finishWithAnimation();
	}
	
    /**
     * Handles messages posted through UIHandler: 2 starts a Weibo login, 3 reports a cancel and 4
     * reports a failure. false is returned in every case.
     */
    @Override
	public boolean handleMessage(Message msg) {
		
		if(msg.what==2){
			
			// Build the dialog only when the field is null; a hidden one is reshown, so one login
			// never shows two dialogs.
			if(progressDialog == null){
				
				progressDialog = new ProgressDialog(UserCenterLoginActivity1.this);
				progressDialog.setMessage("正在登录...");

				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();

			}else if(!progressDialog.isShowing()){
				progressDialog.setMessage("正在登录...");
				progressDialog.show();
				
			}
				
			// The Weibo platform is fetched again here rather than taken from the message, so
			// message 2 always reads Sina Weibo's data. The name comes from the stored "nickname"
			// field, and the icon value is handed to WeiboLoginTask.
			Platform platform = ShareSDK.getPlatform(getApplicationContext(),SinaWeibo.NAME);
			userName = platform.getDb().get("nickname");
			userId = platform.getDb().getUserId();
			userGender = platform.getDb().getUserGender();
			String userIcon = platform.getDb().getUserIcon();
			
			// "m" becomes code "1"; any other value, such as "f" or an empty string, becomes "0".
			if(userGender.equals("m")){
				userGender = "1";
			}else{
				userGender = "0";
			}
			
			new WeiboLoginTask(this, userIcon).start();
			
		}else if(msg.what==3){
			if(progressDialog != null){
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			progressDialog = null;
			Toast.makeText(this, R.string.userid_cancel,
					Toast.LENGTH_SHORT).show();
		}else if(msg.what==4){
			if(progressDialog != null){
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			progressDialog = null;
			Toast.makeText(this, R.string.userid_login_error,
					Toast.LENGTH_SHORT).show();
		}
		
		return false;
	}
    
	/**
	 * The password is encoded before any check, so passwordHash is set even when validation then
	 * fails. The checks run in order (empty phone, phone format, empty password, network), and the
	 * first one that fails shows a toast.
	 */
	public void loginBtn(View view) {

		phoneNumber = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		passwordHash = PasswordEncoder.encode(password);
				
		
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.show(this , "请填写手机号", R.drawable.tips_error, 0);
		} else if (!NetworkUtil.isValidPhone(phoneNumber)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.tips_error, 0);
		} else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			ToastUtil.show(this,"请填写密码", R.drawable.tips_error, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())){
			
			progressDialog = new ProgressDialog(UserCenterLoginActivity1.this);
			progressDialog.setMessage("正在登录...");

			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
			// The login request runs off the UI thread with mode 1.
			new Thread(new PasswordLoginRunnable(this,1)).start();
		}else{
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 with result code 1 gets the same handling as loginSuccess: result 6,
		// finish, a toast and refreshes.
		if (requestCode == 1 && resultCode == 1) {

			setResult(6);
			
			finishWithAnimation();

			if(TextUtils.isEmpty(channelId)){
				ToastUtil.show(this, "登录成功,但由于网络原因可能无法接受到推送消息,请退出后重新登录", R.drawable.tips_success, 1);
			}else{
				ToastUtil.show(this, "登录成功", R.drawable.tips_success, 0);
			}
			
			if (MessageFragment.instance != null) {
				MessageFragment.instance.reloadMessages();
			}

			if (MainActivity.instance != null) {
				MainActivity.instance.refreshBadges();
			}
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
		// Only a cancel of the user-info action posts message 3, but the dialog is cleared for
		// every action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
		
		if(progressDialog != null){
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		progressDialog = null;
		
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> userInfoMap) {
		
		// Only results of the user-info action are passed on; the map is printed to standard
		// output in every case.
		if (action == Platform.ACTION_USER_INFOR) {
			sendLoginMessage(platform.getName(), platform.getDb().getUserId(), userInfoMap);
		}
		System.out.println(userInfoMap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_container,
				null);
		setContentView(rootView);
		ShareSDK.initSDK(this);//初始化ShareSDK
		initViews();

	}

	@Override
	protected void onDestroy() {

		// Dismiss the dialog before the window goes away, then let stopSDK release what initSDK
		// set up.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// 退出时释放SDK资源
		ShareSDK.stopSDK(this);
		
		super.onDestroy();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Like onCancel, but a failure of the user-info action posts message 4, and the stack
		// trace is printed.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
		
		if(progressDialog != null){
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		
		progressDialog = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity hides the keyboard of the focused view. The result of
		// that hide call is returned, or true when no view has focus.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View localView = this.getCurrentFocus();
		if(localView!=null){
			return imm.hideSoftInputFromWindow(localView
					.getWindowToken(), 0);
		}else{
			return true;
		}
	}
	
	public void qqLogin(View view){
		
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			
			// The static QQAuth is kept for fetchQqUserInfo; the Tencent instance runs the login
			// and reports to QqLoginListener1.
			qqAuth = QQAuth.createInstance(APP_ID, getApplicationContext());
			
			tencent = Tencent.createInstance(APP_ID, this);
			
			qqListener = new QqLoginListener1(this, this);
			
			tencent.login(this, "get_user_info,get_simple_userinfo", qqListener);
			
		}else{
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}
	}
	
	/****忘记密码****/
	public void forgetPassword(View view){
		// Opens the reset-password screen with the same slide animation that register uses.
		startActivity(new Intent(getApplicationContext(), UserCenterResetPasswordActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	/****用户注册****/
	public void register(View view){
		
		// Registration needs a chosen city. The typed phone number is passed on unchecked as the
		// "phoneNum" extra.
		if(!TextUtils.isEmpty(cityId)){
			String phoneString = phoneEdit.getText().toString();
			Intent intent = new Intent(getApplicationContext(),UserCenterRegisterActivity.class);
			intent.putExtra("phoneNum", phoneString);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}else{
			ToastUtil.show(this,"请重新选择城市", R.drawable.tips_error, 0);
		}
	
	}
	
	public void sinaLogin(View view){
		
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			// The SDK is initialized again before the Weibo platform is fetched; SSOSetting(true)
			// is applied after showUser.
			ShareSDK.initSDK(this);
			sinaPlatform = ShareSDK.getPlatform(getApplicationContext(),SinaWeibo.NAME); 
			sinaPlatform.setPlatformActionListener(this);
			sinaPlatform.showUser(null);//授权并获取用户信息
			sinaPlatform.SSOSetting(true);
		}else{
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}
		
	}

}
