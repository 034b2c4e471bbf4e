/*
 * A confirmation dialog for removing a binding. onCreate takes the TaxPersonBean and the list
 * position from the intent and reads the login token. When online, sureBtn shows a non-cancelable
 * spinner and runs UnBindingTask with this activity on a new thread; cancelBtn closes the dialog
 * with a close animation.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

public class UnBindingActivity extends BaseActivity {
	ProgressDialog progressDialog;
	EtaxApplication app;
	PrefsHelper prefs;
	String accessToken = null;
	String bindId;
	int position;
	private TaxPersonBean taxPerson;

	final Response.Listener<JSONObject> createSuccessListener() {
		return new UnBindingSuccessListener(this);

	}

	final Response.ErrorListener createErrorListener() {
		return new UnBindingErrorListener(this);
	}

	public void initData() {
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
	}

	public void cancelBtn(View view) {
		finish();
		overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_dialog);
		Intent intent = getIntent();
		// Defaults to 0 when the intent carries no position.
		position = intent.getIntExtra("position", 0);
		taxPerson = (TaxPersonBean) intent.getSerializableExtra("taxPersonBean");
		// The bean extra must be present; only its bind id is kept.
		bindId = taxPerson.getBindId();
		// Sets app, prefs and accessToken, which must be ready before sureBtn starts the task.
		initData();
	}

	public void sureBtn(View view) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在解除绑定...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			new Thread(new UnBindingTask(this)).start();
		} else {
			// When offline nothing is sent; the dialog stays open and a toast is shown.
			ToastUtil.show(this, "请检查网络", R.drawable.kind, 0);
		}
	}

}
