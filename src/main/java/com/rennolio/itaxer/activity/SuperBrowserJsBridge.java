/*
 * Gives page JavaScript in SuperBrowserActivity a jump(id) call. Id "1" opens TaxChoiceActivity
 * and "2" opens AskActivity, each with "tag" set to "3"; any other id does nothing.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

final class SuperBrowserJsBridge {

	final SuperBrowserActivity activity;
	
	SuperBrowserJsBridge(SuperBrowserActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only methods with this annotation can be called from page script on API 17 and above.
	 */
	@JavascriptInterface
	public void jump(String id) {
		if (id.equals("1")) {
			Intent intent = new Intent(activity, TaxChoiceActivity.class);
			intent.putExtra("tag", "3");
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		} else if (id.equals("2")) {
			Intent intent = new Intent(activity, AskActivity.class);
			intent.putExtra("tag", "3");
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}
	}
}
