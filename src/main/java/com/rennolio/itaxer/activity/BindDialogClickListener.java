/*
 * Handles clicks inside the tip popup of BoundTaxerActivity. Any click dismisses the popup and
 * clears the activity's reference to it. Only a click on the view with id cancel_button goes on to
 * open the upload screen, passing the activity's sbh and phone values as extras.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * 绑定界面对话框监听器
 * 
 */
class BindDialogClickListener implements View.OnClickListener {
	final BoundTaxerActivity activity;

	BindDialogClickListener(BoundTaxerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipPopup.dismiss();
		activity.tipPopup = null;
		// 点击上传按钮时打开上传页面
		if (v.getId() == R.id.cancel_button) {
			Intent intent = new Intent(activity.getApplicationContext(), BoundTaxerUploadActivity.class);
			intent.putExtra("sbh", activity.sbh);
			intent.putExtra("phone", activity.phone);
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
		}
	}
}
