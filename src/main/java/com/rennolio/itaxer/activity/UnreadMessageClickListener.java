/*
 * Opens HelperUnreadMessageActivity and passes HelperActivity's helperTime as an extra.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 我的消息事件监听器
 * 
 */
class UnreadMessageClickListener implements View.OnClickListener {

	final HelperActivity activity;

	UnreadMessageClickListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				activity.getApplicationContext(),
				HelperUnreadMessageActivity.class);
		// The target screen receives the activity's current helperTime when the click happens.
		intent.putExtra("helperTime", activity.helperTime);
		activity.startActivity(intent);
		// The enter animation is applied after the activity has been started.
		activity.applyEnterAnimation();
	}

}
