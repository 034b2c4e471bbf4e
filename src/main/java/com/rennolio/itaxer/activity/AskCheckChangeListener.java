/*
 * Shared by the three target checkboxes of AskActivity. It colours the matching online count label
 * in the theme colour when its box is checked and gray when unchecked.
 */
package com.rennolio.itaxer.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.rennolio.itaxer.R;

/**
 * Highlights the online-count label of a checked question target.
 */
class AskCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final AskActivity activity;

	AskCheckChangeListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		TextView label;
		if (buttonView.getId() == R.id.checkbox_1) {
			label = activity.labelFirst;
		} else if (buttonView.getId() == R.id.checkbox_2) {
			label = activity.labelSecond;
		} else {
			// Any other id falls to the third label, so this listener must be attached only to the
			// three target checkboxes.
			label = activity.labelThird;
		}
		label.setTextColor(activity.getResources().getColor(
				isChecked ? R.color.main_theme : R.color.gray));
	}
}
