/*
 * Base activity for the screens. It gives every finish a slide-out transition and offers an enter
 * animation. It records page and session timing with Umeng's MobclickAgent in onPause and
 * onResume. It also starts the Zhuge SDK on each resume and flushes it on destroy.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.rennolio.itaxer.R;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * Activity基类
 */
public class BaseActivity extends Activity {

	/**
	 * 显示长时Toast
	 * 
	 * @param message
	 */
	public void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		// finish is overridden below, so this still plays the exit transition.
		finish();
	}

	/**
	 * 返回上一个Activity
	 */
	public void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.out_left_to_right,
				R.anim.in_right_to_left);
	}

	/**
	 * 进场动画
	 */
	public void applyEnterAnimation() {
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	/**
	 * 转场动画
	 */
	@Override
	public void finish() {
		super.finish();
		// Every finish, including those from back and finishWithAnimation, plays this transition;
		// finishWithAnimation therefore sets it twice.
		overridePendingTransition(R.anim.out_left_to_right,
				R.anim.in_right_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		ZhugeSDK.getInstance().flush(getApplicationContext());
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event (repeat count 0) finishes with animation, and the key is
		// still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finishWithAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("税客");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this + "税客"); // 统计页面
		MobclickAgent.onResume(this);
		// Zhuge is started on every resume and flushed in onDestroy.
		ZhugeSDK.getInstance().init(getApplicationContext());
	}
}
