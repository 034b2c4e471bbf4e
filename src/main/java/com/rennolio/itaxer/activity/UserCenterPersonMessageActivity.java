package com.rennolio.itaxer.activity;

import android.os.Bundle;

/**
 * Personal details step of the sign-up chain; the bound-taxpayer result screen closes it through
 * instance. Nothing in the app opens it.
 */
public class UserCenterPersonMessageActivity extends BaseActivity {

	public static UserCenterPersonMessageActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwritten on each create, so the result screen can only reach the newest instance.
		instance = this;
	}
}
