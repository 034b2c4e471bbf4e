/*
 * Click handler for views in MainActivity's popup. Every click closes the popup and clears the
 * field; only the login switch button then opens UserCenterLoginActivity with the pop-in and
 * pop-out animations.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

class PopupClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	PopupClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closing comes first, so the popup is gone whatever view was clicked.
		activity.popupWindow.dismiss();
		activity.popupWindow = null;
		if(view.getId() == R.id.popup_login_inst_switch_button){
			Intent intent = new Intent(activity.getApplicationContext(), UserCenterLoginActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.anim_pop_in, R.anim.anim_pop_out);
		}
	}
	
	
	
}
