/*
 * Start screen that either forwards straight to MainActivity or shows a paged guide. When the
 * "guide" preference is "1" no layout is inflated at all. Otherwise one page is built per entry of
 * GUIDE_IMAGES: image views for all but the last, and a centred text view over the last image.
 * Tapping that text view records the preference and forwards.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.PrefsHelper;

/**
 * 启动页：第一次打开时显示引导页，之后直接进入主界面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	private static final int[] GUIDE_IMAGES = { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3 };

	/**
	 * One view per guide image, indexed like GUIDE_IMAGES and filled in onCreate before the pager
	 * adapter is set.
	 */
	View[] guideViews;

	private ViewPager viewPager;

	private PrefsHelper prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PrefsHelper.getInstance(getApplicationContext());
		// "guide" is "1" once the guide has been seen; the logout listeners keep it.
		if ("1".equals(prefs.getString("guide"))) {
			startMain();
			// The return keeps onCreate from inflating the guide after finish has already been
			// called.
			return;
		}
		setContentView(R.layout.guide);
		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		guideViews = new View[GUIDE_IMAGES.length];
		// The loop stops one short: with three images, indexes 0 and 1 get image views and index 2
		// becomes the enter page below.
		for (int i = 0; i < GUIDE_IMAGES.length - 1; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(GUIDE_IMAGES[i]);
			guideViews[i] = imageView;
		}
		// 最后一页点击进入主界面
		TextView enterView = new TextView(this);
		enterView.setBackgroundResource(GUIDE_IMAGES[GUIDE_IMAGES.length - 1]);
		enterView.setGravity(Gravity.CENTER);
		enterView.setText(R.string.guide_enter);
		enterView.setOnClickListener(this);
		guideViews[GUIDE_IMAGES.length - 1] = enterView;
		viewPager.setAdapter(new GuidePagerAdapter(this));
	}

	@Override
	public void onClick(View v) {
		prefs.put("guide", "1");
		startMain();
	}

	private void startMain() {
		startActivity(new Intent(this, MainActivity.class));
		// finish removes this screen, so pressing back on the main screen does not return to the
		// guide.
		finish();
	}
}
