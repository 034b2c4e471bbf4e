/*
 * Starts MainActivity and then finishes MainBigCompanyActivity, so the company screen does not
 * stay on the back stack under the main screen.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener implements View.OnClickListener {
	
	final MainBigCompanyActivity activity;
	
	ReturnToMainClickListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
