/*
 * Moves from the password login screen to UserCenterLoginActivity. It starts that activity,
 * applies the slide animations, then finishes the current screen, so back does not return to it.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * On the password login screen: switches to the login by SMS code.
 */
class CodeClickListener implements View.OnClickListener {

	final UserCenterLoginActivity1 activity;

	CodeClickListener(UserCenterLoginActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), UserCenterLoginActivity.class);
		activity.startActivity(intent);
		// This must follow startActivity so that the animations apply to that transition.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		activity.finish();
	}
}
