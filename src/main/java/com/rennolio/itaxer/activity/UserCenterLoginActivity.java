/*
 * Runs a login screen where the user signs in with a phone number and an SMS code, or through
 * WeChat or Sina Weibo (both via ShareSDK) or QQ (via the Tencent SDK). ShareSDK results arrive in
 * onComplete, onCancel or onError. Those callbacks post what-codes 2, 3 or 4 through UIHandler, so
 * handleMessage on the UI thread either reads the platform's user data and starts LoginTask or
 * reports a cancel or failure. The phone path checks the input in onClick and loginBtn, then
 * starts LoginRunnable on a new thread. All paths share the progressDialog field: the cancel,
 * error and destroy paths dismiss it and set it to null, and handleMessage builds a new one when
 * it finds null.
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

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
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

public class UserCenterLoginActivity extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	private EditText codeEdit;
	String cityId;
	
	/**
	 * Static handle to the current login screen, assigned in initViews so code outside the
	 * activity can reach it.
	 */
	public static UserCenterLoginActivity instance = null;
	
    private EditText phoneEdit;
    
    protected String pendingPhone;
	protected String pendingCode;
	protected Timer countdownTimer;
	
	String phoneNumber = "";
	String verifyCode;

    private View rootView;
	private TextView titleView;
	ImageButton submitButton;
	
	ProgressDialog progressDialog;
	
	Handler loginHandler;
	Handler registerHandler;
	
	String channelId = "";
	private String pushUserId = "";
	String errorMessage = null;
	String resultMessage = null;
	String resultCode = null;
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
	
	TextView getCodeButton;
	
	String userName;
	String userId;
	String genderCode = "";
	String nickname;
	String sessionKey;
	
	int retryCount = 0;
	
	int state = 0;
	
	int loginType = 1;
	
	EtaxApplication app;
	
    /**
     * The two handlers are built in the constructor, before onCreate runs, so they exist as soon
     * as the object does; each receives this activity.
     */
    public UserCenterLoginActivity(){
    	
    	loginHandler = new LoginHandler(this);
    	
    	registerHandler = new RegisterHandler(this);
    	
    }
	
	/**
	 * Wraps a ShareSDK result in a what=2 message and posts it through UIHandler with this
	 * activity as the callback, so handleMessage runs it on the UI thread. arg1 carries the
	 * platform: 0 for "0" and 1 for "1". Any other loginType leaves arg1 at its default 0, so it
	 * is read as WeChat.
	 */
	private void sendLoginMessage(String loginType, String userId, 
			HashMap<String, Object> userInfoMap,Platform platform){
		Message msg = new Message();
		msg.what = 2;
		msg.obj = platform;
		if(loginType.equals("0"))
			msg.arg1 = 0;
		else if(loginType.equals("1"))
			msg.arg1 = 1;
		UIHandler.sendMessage(msg, this);
	}
	
	final Response.Listener<JSONObject> createLoginListener(){
		
		return new LoginResponseListener(this);
	}
	
	final Response.ErrorListener createErrorListener(){
		
		return new LoginErrorListener(this);
	}
	
	/**
	 * Needs the static qqAuth that qqLogin creates, and its session must still be valid. The
	 * user-info request then goes out with that session's token, and QqUserInfoListener receives
	 * the answer. Without a valid session only a failure toast is shown.
	 */
	final void fetchQqUserInfo(){
		if(qqAuth!=null && qqAuth.isSessionValid()){
			QqUserInfoListener userInfoListener = new QqUserInfoListener(this);
			qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
			qqUserInfo.getUserInfo(userInfoListener);
		}else{
			Toast.makeText(getApplicationContext(), "登陆失败", 
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called from onCreate after setContentView, since every findViewById here needs the inflated
	 * layout to be in place.
	 */
	public void initViews(){
		
		app = (EtaxApplication)getApplication();
		
		instance = this;
		
		titleView = (TextView)this.findViewById(R.id.website_title_textview);
		
		titleView.setText(getString(R.string.title_login));
		
		phoneEdit = (EditText)this.findViewById(R.id.phone_edit);
		
		submitButton = (ImageButton)this.findViewById(R.id.login_btn);
		submitButton.setEnabled(false);
		
		codeEdit = (EditText)this.findViewById(R.id.code_edit);
		
		getCodeButton = (TextView)this.findViewById(R.id.get_code_button);
		
		getCodeButton.setOnClickListener(this);
		
		codeEdit.addTextChangedListener(new PhoneTextWatcher(this));
		
		this.findViewById(R.id.login_text).setOnClickListener(new PasswordClickListener(this));
		// 短信登录不用密码：密码与忘记密码在密码登录页
		this.findViewById(R.id.forget_password).setVisibility(View.GONE);
		this.findViewById(R.id.password_edit).setVisibility(View.GONE);
		
		prefs = com.rennolio.itaxer.util.PrefsHelper.getInstance(this.getApplicationContext());
		
		// An empty city id later stops register from opening the registration screen.
		cityId = prefs.getString("city_id");
		
		// The push receiver may not exist yet. In that case pushUserId and channelId stay empty,
		// and loginBtn later tries the channel id saved in prefs.
		if(PushMessageReceiver.getInstance() != null){
			pushUserId = PushMessageReceiver.getInstance().getUserId();
			channelId = PushMessageReceiver.getInstance().getChannelId();
		}

	}
	
	/**
	 * Returns result code 6 to the caller, finishes, and refreshes the message list and the main
	 * badges if those screens exist. With no push channel id, the success toast also warns that
	 * pushes may not arrive.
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
	 * showUser(null) authorizes WeChat and fetches the user; the outcome comes back through this
	 * activity's onComplete, onCancel or onError.
	 */
	public void chatLogin(View v){
		if(NetworkUtil.isNetworkAvailable(this.getApplicationContext())){
			
			Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
			wechatPlatform.setPlatformActionListener(this);
			wechatPlatform.showUser(null);//授权并获取用户信息
			
		}else{
			ToastUtil.show(this, "请检查网络", R.drawable.tips_error, 0);
		}
	}
	
    /**
     * Handles messages posted through UIHandler: 2 starts a third-party login, 3 reports a cancel
     * and 4 reports a failure. Any other what value does nothing, and false is returned in every
     * case.
     */
    @Override
	public boolean handleMessage(Message msg) {
		
		if(msg.what==2){
			
			Platform platform = (Platform)msg.obj;
		
			// Build the dialog only when the field is null; if one exists but is hidden, reshow
			// it, so a second message never stacks a second dialog.
			if(progressDialog == null){
				
				progressDialog = new ProgressDialog(UserCenterLoginActivity.this);
				progressDialog.setMessage("正在登录...");

				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();

			}else if(!progressDialog.isShowing()){
				progressDialog.setMessage("正在登录...");
				progressDialog.show();
				
			}
			
			// arg1 0 is WeChat, whose name comes from getUserName; arg1 1 is Sina Weibo, whose
			// name is read from the stored "nickname" field.
			if(msg.arg1==0){/** 第三方登录的回调结果 **/
				userName=platform.getDb().getUserName();
				userId=platform.getDb().getUserId();
				genderCode=platform.getDb().getUserGender();
				platform.getDb().getUserIcon();
			}else if(msg.arg1==1){
				userName=platform.getDb().get("nickname");
				userId=platform.getDb().getUserId();
				genderCode=platform.getDb().getUserGender();
				platform.getDb().getUserIcon();
			}
			
			// "m" becomes code "1"; any other value, such as "f" or an empty string, becomes "0".
			if(genderCode.equals("m")){
				genderCode = "1";
			}else{
				genderCode = "0";
			}
			
			new LoginTask(this).start();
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
	 * Submit handler for SMS login. The checks run in order (empty phone, phone format, empty
	 * code, network), and the first one that fails shows a toast and stops. phoneNumber and
	 * verifyCode are stored on the activity before any check runs.
	 */
	public void loginBtn(View view) {

		phoneNumber = phoneEdit.getText().toString();
		verifyCode = codeEdit.getText().toString().trim();
		
		// Fall back to the channel id saved in prefs when the push receiver gave none; the success
		// toast picks its wording from channelId.
		if(TextUtils.isEmpty(channelId)){
			channelId = prefs.getString("channelId", "");
		}
		
		if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtil.show(this , "请填写手机号", R.drawable.tips_error, 0);
		} else if (!NetworkUtil.isValidPhone(phoneNumber)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.tips_error, 0);
		} else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			ToastUtil.show(this,"请填写验证码", R.drawable.tips_error, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())){
			
			progressDialog = new ProgressDialog(UserCenterLoginActivity.this);
			progressDialog.setMessage("正在登录...");

			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
			// The request runs off the UI thread; mode 1 here differs from the 7 used when the
			// get-code button is tapped.
			new Thread(new LoginRunnable(this,1)).start();
		}else{
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 with result code 1 gets the same handling as loginSuccess: result 6,
		// finish, a toast chosen by channelId, and refreshes.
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

	/**
	 * Only a cancel of the user-info action posts message 3, but the dialog is dismissed and
	 * cleared for every action.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		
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

	/**
	 * Registered only on the get-code button in initViews. It runs the same phone checks as
	 * loginBtn, shows a wait dialog, then starts LoginRunnable with mode 7 on a new thread.
	 */
	@Override
	public void onClick(View v) {
		
		phoneNumber = phoneEdit.getText().toString();
		
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.show(this , "请填写手机号", R.drawable.tips_error, 0);
		} else if (!NetworkUtil.isValidPhone(phoneNumber)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.tips_error, 0);
		} else if (NetworkUtil.isValidPhone(phoneNumber)
				&& NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(UserCenterLoginActivity.this);
			progressDialog.setMessage("请稍后...");

			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			
			new Thread(new LoginRunnable(this, 7)).start();
		} else {
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}

	}

	/**
	 * Maps the platform to the code that handleMessage expects: "0" for WeChat and "1" for Sina
	 * Weibo. Results from any other platform are dropped, and the map is printed to standard
	 * output.
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> userInfoMap) {
		
		if(platform.getName().equals(Wechat.NAME))
			sendLoginMessage("0", platform.getDb().getUserId(), userInfoMap, platform);
		else if(platform.getName().equals(SinaWeibo.NAME))
			sendLoginMessage("1", platform.getDb().getUserId(), userInfoMap, platform);
		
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

	/**
	 * Dismiss the dialog before the window goes away so it does not outlive the activity; stopSDK
	 * releases what initSDK set up in onCreate.
	 */
	@Override
	protected void onDestroy() {

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// 退出时释放SDK资源
		ShareSDK.stopSDK(this);
		
		super.onDestroy();
	}

	/**
	 * Like onCancel, but a failure of the user-info action posts message 4, and the stack trace is
	 * printed.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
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
	
	/**
	 * A touch that reaches the activity hides the soft keyboard of the focused view. The result of
	 * that hide call is returned, or true when no view has focus.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		View localView = this.getCurrentFocus();
		
		if(localView!=null){
			return imm.hideSoftInputFromWindow(localView.getWindowToken(),
					0);
		}else{
			
			return true;
		}
		
	}
	
	/**
	 * The static QQAuth is kept for fetchQqUserInfo, while the Tencent instance runs the login
	 * with the get_user_info and get_simple_userinfo scopes and reports to QqLoginListener.
	 */
	public void qqLogin(View view){
		
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			
			qqAuth = QQAuth.createInstance(APP_ID, getApplicationContext());
			
			tencent = Tencent.createInstance(APP_ID, this);
			
			qqListener = new QqLoginListener(this, this);
			
			tencent.login(this, "get_user_info,get_simple_userinfo", qqListener);
			
		}else{
			ToastUtil.show(this,"请检查网络", R.drawable.tips_error, 0);
		}
	}
	
	/****用户注册****/
	public void register(View view){
		
		// Registration needs a chosen city. The typed phone number is passed on unchecked as the
		// "phoneNum" extra, even when it is empty.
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
	
	/**
	 * The SDK is initialized again here before the Weibo platform is fetched. showUser(null) asks
	 * for authorization and the user's data, and SSOSetting(true) is applied afterwards.
	 */
	public void sinaLogin(View view){
		
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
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
