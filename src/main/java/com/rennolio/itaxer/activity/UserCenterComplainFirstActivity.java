/*
 * Entry page shown before a complaint is written. The back button finishes the page with an
 * animation. commit sets the "complainfirst" preference to "1", opens UserCenterComplainActivity
 * and finishes this page.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉举报入口页
 */
public class UserCenterComplainFirstActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;

	private EtaxApplication app;
	private PrefsHelper prefs;
	private String userToken;
	private String userServerId;

	private List<FeedbackBean> feedbacks = new ArrayList<FeedbackBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_complain_first);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(this.getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		initViews();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		titleView = (TextView) findViewById(R.id.tvTitle);

		titleView.setText("投诉举报");
		backButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every view that uses this listener closes the page; only the back button is registered.
		finishWithAnimation();
	}

	public void commit(View v) {
		Intent intent = new Intent(UserCenterComplainFirstActivity.this, UserCenterComplainActivity.class);
		// The flag is stored before the complaint screen starts, so that screen can already read
		// it.
		prefs.put("complainfirst", "1");
		startActivity(intent);
		finishWithAnimation();
	}
}
