/*
 * Shows the activity_zf layout and puts a fixed Chinese title into the view with id title_text;
 * the screen does nothing else.
 */
package com.rennolio.itaxer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rennolio.itaxer.R;

public class ZfActivity extends BaseActivity {
	private TextView titleView;

	private void initView() {

		titleView = (TextView) findViewById(R.id.title_text);

		titleView.setText("众扶空间");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_zf);

		initView();
	}
}
