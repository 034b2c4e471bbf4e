package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * Buttons of the retry popup: "再输一次" clears the identifier for a new try, "忘记号码" opens the
 * manual binding by registration photo.
 */
class TaxerPopupClickListener implements View.OnClickListener {

	final UserCenterBoundTaxerActivity activity;

	TaxerPopupClickListener(UserCenterBoundTaxerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupWindow = null;
		if (v.getId() == R.id.cancel) {
			Intent intent = new Intent(activity.getApplicationContext(), UserCenterBoundTaxerSignActivity.class);
			intent.putExtra("user_name", activity.taxPersonInput.getText().toString().trim());
			intent.putExtra("identifier", activity.recognitionInput.getText().toString().trim());
			intent.putExtra("identity", activity.payerTypeId);
			intent.putExtra("phone_number", activity.preferences.getString("userTelephone"));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
		} else {
			activity.recognitionInput.setText("");
			activity.recognitionInput.setFocusable(true);
			activity.recognitionInput.setFocusableInTouchMode(true);
			activity.recognitionInput.requestFocus();
		}
	}
}
