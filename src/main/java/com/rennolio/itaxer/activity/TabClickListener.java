/*
 * Switches GuideTaxActivity between its automatic and manual location tabs. It slides the banner
 * image by half the screen width, records the mode in autoLocate and types, and reloads from page
 * 1.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.rennolio.itaxer.R;

/**
 * 切换列表Tab点击事件监听器
 * 
 */
class TabClickListener implements View.OnClickListener {

	final GuideTaxActivity activity;

	TabClickListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 启用自动定位
		if (v.getId() == R.id.liLy_autoLocate) {
			// The banner moves only on a real change of tab, so tapping the active tab reloads
			// without animating.
			if (!activity.autoLocate) {
				// The banner slides from half the screen width back to 0; for example, a width of
				// 1080 moves it from 540 to 0.
				Animation animation = new TranslateAnimation(activity.screenWidth / 2, 0,
						0, 0);
				animation.setDuration(500);
				// setFillAfter keeps the banner at its end position after the animation.
				animation.setFillAfter(true);
				activity.bannerImage.startAnimation(animation);
				activity.autoLocate = true;
			}
			activity.types = 1;
			// The page is reset so that the new list starts at its first page.
			activity.pageNumber = 1;

			// 重新加载数据
			activity.loadTaxListWithDialog();
		} else if (v.getId() == R.id.liLy_manualLocate) {
			if (activity.autoLocate) {
				Animation animation = new TranslateAnimation(0, activity.screenWidth / 2,
						0, 0);
				animation.setDuration(500);
				animation.setFillAfter(true);
				activity.bannerImage.startAnimation(animation);
				activity.autoLocate = false;
			}
			// types 2 marks the manual mode, as types 1 marks the automatic mode above.
			activity.types = 2;
			activity.pageNumber = 1;

			// 重新加载数据
			activity.loadTaxListWithDialog();
		}
	}
}
