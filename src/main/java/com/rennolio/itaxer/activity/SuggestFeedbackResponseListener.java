/*
 * Handles feedback replies, using the activity's submitState to tell them apart. With state 0 the
 * received items are appended to feedbackList and shown, and with state 2 the list is replaced.
 * State 1 answers a submitted message and, on success, clears the input, moves to state 2 and
 * calls loadFeedback. Any reply that reaches neither list branch hides the keyboard first.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.FeedbackAdapter2;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SuggestFeedbackResponseListener implements Response.Listener<JSONObject> {

	/**
	 * 外部类实例
	 */
	final UserCenterSetSuggestFeedbackActivity activity;

	/**
	 * 构造函数
	 *
	 * @param activity
	 */
	SuggestFeedbackResponseListener(
			UserCenterSetSuggestFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// A missing code reads as -1 and falls through to the last branch.
		if (response.optInt("code", -1) == 0 && activity.submitState == 0) {
			JSONArray array = response.optJSONArray("items");
			// An empty or missing items array leaves the list and the adapter untouched.
			if (array == null || array.length() == 0) {
			} else {
				for (int i = 0; i < array.length(); i++) {
					FeedbackBean feedback = new FeedbackBean();
					JSONObject obj = (JSONObject) array.opt(i);
					feedback.setContent(obj.optString("content"));
					// mtime arrives as a string, and a non-numeric value makes parseInt throw
					// NumberFormatException.
					feedback.setTime(Integer.parseInt(obj.optString("mtime")));
					JSONArray answers = obj.optJSONArray("answer");
					// Each answer's content gets a newline after it, so answers "a" and "b" give
					// "a\nb\n". With no answers, setReply is not called.
					String strAnswer = "";
					if (answers == null || answers.length() == 0) {
					} else {
						for (int j = 0; j < answers.length(); j++) {
							JSONObject objAnswer = (JSONObject) answers.opt(j);
							strAnswer += objAnswer.optString("content") + "\n";
						}
						feedback.setReply(strAnswer);
					}
					activity.feedbackList.add(feedback);
				}
				// The adapter is created once, and later replies hand it the same list and notify
				// it.
				if (activity.adapter == null) {
					activity.adapter = new FeedbackAdapter2(
							activity.getApplicationContext(), activity.feedbackList);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.setFeedbacks(activity.feedbackList);
				}
				activity.adapter.notifyDataSetChanged();
				// The item click listener is set only on this first-load path.
				activity.listView
						.setOnItemClickListener(new FeedbackItemClickListener(
								activity));
			}
		} else if (response.optInt("code", -1) == 0
				&& activity.submitState == 2) {
			JSONArray array = response.optJSONArray("items");
			if (array == null || array.length() == 0) {
			} else {
				// The list is cleared only when items arrived, so an empty reload keeps the old
				// entries.
				activity.feedbackList.clear();
				for (int i = 0; i < array.length(); i++) {
					FeedbackBean feedback = new FeedbackBean();
					JSONObject obj = (JSONObject) array.opt(i);
					feedback.setContent(obj.optString("content"));
					feedback.setTime(Integer.parseInt(obj.optString("mtime")));
					JSONArray answers = obj.optJSONArray("answer");
					String strAnswer = "";
					if (answers == null || answers.length() == 0) {
					} else {
						for (int j = 0; j < answers.length(); j++) {
							JSONObject objAnswer = (JSONObject) answers.opt(j);
							strAnswer += objAnswer.optString("content") + "\n";
						}
						feedback.setReply(strAnswer);
					}
					activity.feedbackList.add(feedback);
				}
				if (activity.adapter == null) {
					activity.adapter = new FeedbackAdapter2(
							activity.getApplicationContext(), activity.feedbackList);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.setFeedbacks(activity.feedbackList);
				}
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
			// Only code 0 with state 1 counts as a sent message.
			if (response.optInt("code", -1) == 0
					&& activity.submitState == 1) {
				ToastUtil.show(activity, "反馈意见已发送成功，会尽快处理",R.drawable.message_correct, 0);
				activity.contentEdit.setText("");
				activity.contentEdit.setHint(activity.getResources().getString(R.string.hint_context));
				activity.submitState = 2;
				activity.loadFeedback();
			} else if (activity.submitState != 0) {
				ToastUtil.show(activity, "反馈意见发送失败，请重新发送",R.drawable.notification_warning, 0);
			}
		}
	}
}
