/*
 * Change-password screen. initView loads the user id, the token and the stored password value from
 * PrefsHelper. changeBtn checks that the three fields are filled and that the encoded old password
 * matches the stored value. It then checks that the new and confirm entries are equal, and starts
 * ChangePasswordRequestThread behind a spinner the user cannot dismiss. The typed passwords sit in
 * package-private fields, and the response comes back through the listeners from successListener
 * and errorListener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码
 * 
 */
public class UserCenterSetChangePasswordActivity extends BaseActivity{
	private TextView titleView;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	
	ProgressDialog progressDialog;
	
	EtaxApplication application;
	com.rennolio.itaxer.util.PrefsHelper prefs;
	String userServerId = null;
	String userToken = null;
	private String password = null;
	String oldPasswordInput = null;
	String newPasswordInput = null;
	
	public void initView(){
		application = (EtaxApplication) getApplication();
		
		titleView=(TextView) findViewById(R.id.title_text);
		titleView.setText(getString(R.string.user_center_change_password));
		
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.new_password_confirm_edit);
		
		prefs = com.rennolio.itaxer.util.PrefsHelper.getInstance(getApplicationContext());
		userServerId = prefs.getString("userServerId");
		userToken = prefs.getString("userToken");
		// Read once here, so a password stored after this point is not seen until the screen is
		// created again.
		password = prefs.getString("userPassword", "");
	}
	
	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	/**
	 * 更改密码
	 */
	public void changeBtn(View v){
		// Raw inputs are captured before any validation. The emptiness checks below read the edit
		// texts again rather than these fields.
		oldPasswordInput = oldPasswordEdit.getText().toString();
		newPasswordInput = newPasswordEdit.getText().toString();
		if(TextUtils.isEmpty(oldPasswordEdit.getText().toString())){
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "请填写原密码", R.drawable.error, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(newPasswordEdit.getText().toString())){
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "请填写新密码", R.drawable.error, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(confirmPasswordEdit.getText().toString())){
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "请填写确认密码", R.drawable.error, Toast.LENGTH_SHORT);
		}else if(!password.equals(PasswordEncoder.encode(oldPasswordInput))){
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "原密码输入错误", R.drawable.error, Toast.LENGTH_SHORT);
		}else if(!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "新密码与确认密码不一致", R.drawable.error, Toast.LENGTH_SHORT);		
		}else if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The dialog is created once and reused. While it is still showing, a further tap does
			// nothing, so a second request thread cannot start during a pending one.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(UserCenterSetChangePasswordActivity.this);
				progressDialog.setMessage("正在提交...");
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				new Thread(new ChangePasswordRequestThread(this)).start();
			} else if (!progressDialog.isShowing()) {
				progressDialog.show();
				new Thread(new ChangePasswordRequestThread(this)).start();
			}
			
		}else {
			ToastUtil.show(UserCenterSetChangePasswordActivity.this, "请检查网络", R.drawable.error, Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_center_set_changepassword);

		initView();
	}
	
	final Response.Listener<JSONObject> successListener() {
		return new ChangePasswordResponseListener(this);
	}
	
	final Response.ErrorListener errorListener() {
		return new ChangePasswordErrorListener(this);
	}
}
