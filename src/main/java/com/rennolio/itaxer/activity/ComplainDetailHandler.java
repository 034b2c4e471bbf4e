/*
 * For what 1, copies the detail JSON into the activity. cate_name, content and report_object go
 * into fields, with the last two also shown in text views, and the other keys go straight to text
 * views. It then calls onLoadComplete.
 */
package com.rennolio.itaxer.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Fills the detail page from the reply that DetailResponseListener passes in msg.obj.
 */
class ComplainDetailHandler extends Handler {

	final UserCenterComplainDetailActivity activity;

	ComplainDetailHandler(UserCenterComplainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored, and onLoadComplete is not called for them.
		if (msg.what == 1) {
			JSONObject detail = (JSONObject) msg.obj;
			activity.title = detail.optString("cate_name");
			// A missing key becomes an empty string through optString, never null.
			activity.content = detail.optString("content");
			activity.objectValue = detail.optString("report_object");
			activity.informantText.setText(detail.optString("be_informant"));
			activity.timeText.setText(detail.optString("sub_time"));
			activity.statusText.setText(detail.optString("status"));
			activity.contentText.setText(activity.content);
			activity.objectText.setText(activity.objectValue);
			activity.onLoadComplete();
		}
	}
}
