/*
 * Phone-binding screen where the user enters a phone number and a verification code. Clicks on the
 * get-code label go to BindPhoneClickListener. bound validates the input, then starts a
 * BindRequestThread with argument 2 behind a spinner the user can cancel. The results arrive
 * through BindResponseListener2 and BindErrorListener2, which successListener and errorListener
 * create. The fields are package-private so those classes in the same package can reach them.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 绑定手机号Activity
 * 
 */

public class UserCenterSetBoundActivity extends BaseActivity {
	private TextView titleView;
	ProgressDialog progressDialog;
	EditText phoneEdit;
	private EditText codeEdit;
	TextView getCodeView;

	EtaxApplication application;
	
	Timer countdownTimer;

	com.rennolio.itaxer.util.PrefsHelper prefs;
	String userToken;
	String userServerId;
	
	/**
	 * Starts at 1; no method in this class reads or changes it.
	 */
	int countdownState = 1;

	String phone;
	String code;	

	public static UserCenterSetBoundActivity instance =null;
	
	public void initView(){
		instance = this;

		application = (EtaxApplication) getApplication();
		
		titleView=(TextView) findViewById(R.id.title_text);
		titleView.setText(getString(R.string.user_center_bound));
		
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		getCodeView = (TextView) findViewById(R.id.get_code_text);
		getCodeView.setOnClickListener(new BindPhoneClickListener(UserCenterSetBoundActivity.this));
	}
	
	@Override
	public void back(View v) {
		finishWithAnimation();
	}
	
	public void bound(View v){
		// Both inputs are saved in fields before validation. The request thread, which receives
		// this activity, can read the same values from there.
		phone = phoneEdit.getText().toString();
		code = codeEdit.getText().toString();
		
		// Checks run in a fixed order: empty phone, then phone format, then empty code. The first
		// check that fails shows its toast, and no request is sent. For example, phone "abc" with
		// any code gets the format toast.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(UserCenterSetBoundActivity.this, "请填写手机号", R.drawable.error, Toast.LENGTH_SHORT);
		} else if (!NetworkUtil.isValidPhone(phone)) {
			ToastUtil.show(UserCenterSetBoundActivity.this, "您填写的手机格式不正确", R.drawable.error, Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.show(UserCenterSetBoundActivity.this, "请填写验证码", R.drawable.error, Toast.LENGTH_SHORT);
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				progressDialog = new ProgressDialog(UserCenterSetBoundActivity.this);
				progressDialog.setMessage("请稍后...");
				// Unlike the other screens here, this spinner can be cancelled with back.
				// Cancelling it does not stop the thread that is already running.
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				new Thread(new BindRequestThread(this, 2)).start();
			} else {
				ToastUtil.show(UserCenterSetBoundActivity.this, "请检查网络", R.drawable.error, Toast.LENGTH_SHORT);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_user_center_set_bound);

		initView();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (focusView == null) {
			return super.onTouchEvent(event);
		}
		return inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0) ;
	}
	
	/**
	 * Initialised when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new BoundCountdownHandler(this);
	
	/**
	 * Each call builds a new callback bound to this activity for the bind request.
	 */
	final Response.Listener<JSONObject> successListener() {
		return new BindResponseListener2(this);
	}
	
	final Response.ErrorListener errorListener() {
		return new BindErrorListener2(this);
	}

}
