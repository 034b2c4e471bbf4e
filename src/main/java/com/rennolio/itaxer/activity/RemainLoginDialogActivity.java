package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Small dialog-like screen that asks a guest to log in first, for actions that need an account.
 */
public class RemainLoginDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remain_login);
	}

	public void login(View v) {
		Intent intent = new Intent(getApplicationContext(), UserCenterLoginActivity.class);
		// A start from the application context needs NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Finishing here means Back from the login screen does not come back to this prompt.
		finish();
	}

	public void cancel(View v) {
		finish();
	}
}
