/*
 * Registration screen whose package-private fields are shared with the request thread and
 * RegisterResponseListener, including the inputs, actionType, progressDialog, getCodeButton, prefs
 * and handler. The send-code button validates the phone and starts a request thread with type 1;
 * register(View) validates all three inputs and starts one with type 2. Replies come back through
 * the listeners made by successListener() and errorListener(), and each call makes a new listener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 用户注册: phone number (passed in as "phoneNum"), SMS code and password. A successful
 * registration signs the user in and opens the finish screen; the later screens close this one
 * through instance.
 */
public class UserCenterRegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initView and never cleared in this class.
	 */
	public static UserCenterRegisterActivity instance = null;

	private TextView titleView;
	EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	TextView getCodeButton;
	ProgressDialog progressDialog;

	EtaxApplication app;
	PrefsHelper prefs;

	/**
	 * 1 while the code request is out, 2 while the registration is out; set by the request
	 * thread.
	 */
	int actionType = 0;

	String phone;
	String code;
	String password;

	/**
	 * Created when the activity is constructed on the main thread, so its messages run there; a
	 * successful code request sends it what 100.
	 */
	Handler handler = new RegisterCountdownHandler(this);

	public void initView() {
		instance = this;
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("注册");

		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		phoneEdit.setText(getIntent().getStringExtra("phoneNum"));
		codeEdit = (EditText) findViewById(R.id.code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		getCodeButton = (TextView) findViewById(R.id.get_code_text);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	/**
	 * Registered only on the send-code button.
	 */
	@Override
	public void onClick(View v) {
		phone = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请填写手机号", R.drawable.tips_error, 0);
		} else if (!NetworkUtil.isValidPhone(phone)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.tips_error, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// Disabled before the thread starts so further taps cannot send a second code request;
			// a failed reply re-enables it.
			getCodeButton.setEnabled(false);
			showProgress("请稍后...");
			new Thread(new RegisterRequestThread(this, 1)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.tips_error, 0);
		}
	}

	public void register(View v) {
		phone = phoneEdit.getText().toString();
		code = codeEdit.getText().toString().trim();
		// Phone and password are taken untrimmed; only the code is trimmed.
		password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请填写手机号", R.drawable.tips_error, 0);
		} else if (!NetworkUtil.isValidPhone(phone)) {
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.tips_error, 0);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.show(this, "请填写验证码", R.drawable.tips_error, 0);
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.show(this, "请填写密码", R.drawable.tips_error, 0);
		} else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			showProgress("正在注册...");
			// Unlike the code request, nothing is disabled here; only the progress dialog covers
			// the screen while the request is out.
			new Thread(new RegisterRequestThread(this, 2)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.tips_error, 0);
		}
	}

	private void showProgress(String message) {
		// Each call makes a new dialog and replaces the field, so the reply listener dismisses
		// only the latest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		// Back can dismiss the dialog, but the request thread keeps running and its reply is still
		// handled.
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucenter_register_checkcode);
		// initView must follow setContentView, because its findViewById calls need the layout.
		initView();
	}

	final Response.Listener<JSONObject> successListener() {
		return new RegisterResponseListener(this);
	}

	final Response.ErrorListener errorListener() {
		return new RegisterErrorListener(this);
	}
}
