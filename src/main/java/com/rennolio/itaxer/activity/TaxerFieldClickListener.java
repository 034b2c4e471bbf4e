package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennolio.itaxer.R;

/**
 * Clicks on the bind-taxer form: the photo views open the manual binding by registration photo
 * with what was typed so far, an option view picks the taxpayer type (1 to 6), and a tap on an
 * input field unlocks it for typing.
 */
class TaxerFieldClickListener implements View.OnClickListener {

	final UserCenterBoundTaxerActivity activity;

	TaxerFieldClickListener(UserCenterBoundTaxerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.photoView || id == R.id.photoButton) {
			Intent intent = new Intent(activity.getApplicationContext(), UserCenterBoundTaxerSignActivity.class);
			// The typed fields are passed trimmed, the phone number comes from the stored
			// "userTelephone", and the type is whatever option was picked so far.
			intent.putExtra("user_name", activity.taxPersonInput.getText().toString().trim());
			intent.putExtra("identifier", activity.recognitionInput.getText().toString().trim());
			intent.putExtra("identity", activity.payerTypeId);
			intent.putExtra("phone_number", activity.preferences.getString("userTelephone"));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
		} else if (id == R.id.taxPersonInput || id == R.id.recognitionInput) {
			// Input fields become focusable only when tapped.
			v.setFocusable(true);
			v.setFocusableInTouchMode(true);
			v.requestFocus();
		} else {
			// Any other view is taken as a type option. Its position plus one gives the id, e.g.
			// optionView3 sets "3".
			TextView[] options = { activity.optionView1, activity.optionView2, activity.optionView3,
					activity.optionView4, activity.optionView5, activity.optionView6 };
			for (int i = 0; i < options.length; i++) {
				// Only the clicked option stays selected. A view that matches none clears them all
				// and leaves payerTypeId unchanged.
				options[i].setSelected(options[i] == v);
				if (options[i] == v) {
					activity.payerTypeId = "" + (i + 1);
				}
			}
		}
	}
}
