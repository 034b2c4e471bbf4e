/*
 * Validates the phone, SMS code and new password the user typed, then sends the reset on a
 * background thread while a spinner shows. Volley replies arrive through the listeners made by
 * successListener and errorListener, each bound to this activity; the get-code button is wired to
 * ResetPasswordClickListener in initView. The fields are package-visible so those helper classes
 * and the countdown handler can read and update the screen's state, and onDestroy cancels any
 * countdown timer still running.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONObject;

/**
 * 找回密码Activity: an SMS code (type 2) is sent to the phone, then the code and the new password
 * reset the password.
 */
public class UserCenterResetPasswordActivity extends BaseActivity {
	private TextView titleView;
	ProgressDialog progressDialog;
	EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	TextView getCodeButton;

	EtaxApplication appConfig;
	PrefsHelper prefs;
	Timer countdownTimer;

	/**
	 * 1 while the code request is out, 2 while the reset is out; set by the request thread.
	 */
	int actionType = 0;

	String phone;
	String code;
	String password;
	String accessToken;

	/**
	 * Built while the activity is constructed on the main thread, so the messages it receives are
	 * handled there.
	 */
	Handler handler = new ResetPasswordCountdownHandler(this);

	public void initView() {
		appConfig = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		// The saved token, or "" when none is stored.
		accessToken = prefs.getString("userToken", "");

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("找回密码");

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		getCodeButton = (TextView) findViewById(R.id.get_code_text);
		getCodeButton.setOnClickListener(new ResetPasswordClickListener(this));
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	public void resetPassword(View v) {
		phone = phoneEdit.getText().toString();
		code = codeEdit.getText().toString();
		password = passwordEdit.getText().toString();

		// The checks run in this order and only the first failure is shown: with both phone and
		// code empty, only the phone-number toast appears and no request goes out.
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请填写手机号", R.drawable.notification_warning, Toast.LENGTH_SHORT);
		} else if (!NetworkUtil.isValidPhone(phone)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.notification_warning, Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "请填写验证码", R.drawable.notification_warning, Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.show(this, "请填写新密码", R.drawable.notification_warning, Toast.LENGTH_SHORT);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍后...");
			// Cancelling only closes the dialog; nothing here stops the thread started below.
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			// The request runs off the main thread; the fields read above carry the input to it.
			new Thread(new ResetPasswordRequestThread(this, 2)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.notification_warning, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Cancelled only if a timer was created; this stops its ticks once the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Each call makes a fresh listener tied to this activity.
	 */
	final Response.Listener<JSONObject> successListener() {
		return new ResetPasswordResponseListener(this);
	}

	final Response.ErrorListener errorListener() {
		return new ResetPasswordErrorListener(this);
	}

}
