package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Shown after a successful registration: the user binds a taxpayer now or goes to the user
 * centre. Screens further on close it through instance.
 */
public class UserCenterRegisterFinishActivity extends BaseActivity {

	public static UserCenterRegisterFinishActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_finish);
		instance = this;
	}

	/**
	 * The login and registration screens are closed first, so the binding screen returns to the
	 * main screen.
	 */
	public void bindTaxer(View v) {
		// Either screen may already be gone; finishing one that is already finishing has no
		// effect.
		closeLoginScreens();
		Intent intent = new Intent(getApplicationContext(), BoundTaxerActivity.class);
		intent.putExtra("tag", "3");
		startActivity(intent);
		finish();
	}

	/**
	 * Closes the login and registration screens and then this one, so the user lands on whatever
	 * lay beneath them.
	 */
	public void inputHomePage(View v) {
		closeLoginScreens();
		finishWithAnimation();
	}

	private void closeLoginScreens() {
		if (UserCenterLoginActivity.instance != null) {
			UserCenterLoginActivity.instance.finish();
		}
		if (UserCenterRegisterActivity.instance != null) {
			UserCenterRegisterActivity.instance.finish();
		}
	}
}
