package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * On the login by SMS code: switches to the login by password, as CodeClickListener switches
 * back.
 */
class PasswordClickListener implements View.OnClickListener {

	final UserCenterLoginActivity activity;

	PasswordClickListener(UserCenterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), UserCenterLoginActivity1.class);
		activity.startActivity(intent);
		// The transition is set between start and finish, so it covers this switch.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// Finishing keeps the code login off the back stack.
		activity.finish();
	}
}
