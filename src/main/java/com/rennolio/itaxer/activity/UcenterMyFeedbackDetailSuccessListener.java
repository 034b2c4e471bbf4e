package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

class UcenterMyFeedbackDetailSuccessListener implements Response.Listener<JSONObject> {

	final UcenterMyFeedbackDetailActivity activity;

	UcenterMyFeedbackDetailSuccessListener(UcenterMyFeedbackDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		if (response.optInt("code", -1) == 0) {
			FeedbackBean feedback = new FeedbackBean();
			feedback.setContent(response.optString("content"));
			feedback.setReply(response.optString("reply"));
			activity.feedback = feedback;
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.kind, 0);
		}
	}
}
