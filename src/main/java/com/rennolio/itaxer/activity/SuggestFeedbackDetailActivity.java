/*
 * Shows one feedback entry's text and its reply, both read from intent extras, with a back button
 * that closes the screen.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennolio.itaxer.R;

public class SuggestFeedbackDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;

	private TextView contentView;
	private TextView replyView;
	private TextView replyTimeView;

	private String content;
	private String reply;

	private void initViews() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		reply = intent.getStringExtra("reply");

		backButton = (ImageButton) findViewById(R.id.button_back);
		titleView = (TextView) findViewById(R.id.textview_title);
		contentView = (TextView) findViewById(R.id.textview_content);
		replyTimeView = (TextView) findViewById(R.id.textview_reply_time);
		replyView = (TextView) findViewById(R.id.textview_reply);

		titleView.setText("反馈详情");
		backButton.setOnClickListener(this);

		contentView.setText(content);

		// A null or empty reply shows the "no reply" text instead.
		if (TextUtils.isEmpty(reply)) {
			replyView.setText("未回复");
		} else {
			// Drops the last character of the reply, e.g. "Thanks." becomes "Thanks", and a
			// one-character reply shows as empty.
			replyView.setText(reply.substring(0, reply.length() - 1));
		}
	}

	@Override
	public void onClick(View id) {

		// Only the back button is wired to this listener.
		if (id.getId() == R.id.button_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// The layout must be set before initViews, which looks up views by id.
		setContentView(R.layout.activity_suggest_feedback_details);
		initViews();
	}
}
