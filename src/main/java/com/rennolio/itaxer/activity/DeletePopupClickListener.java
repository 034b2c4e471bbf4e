/*
 * Dismisses the delete popup on any click. Only the yes button goes further: it shows a loading
 * dialog into the shared progressDialog field and posts the token, the user id and the notifyId
 * chosen earlier to the delete endpoint. NotifyDeleteListener takes the reply and the activity's
 * error listener takes failures.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除确认弹窗的两个按钮：确定删除notifyId那条通知，取消只关闭弹窗
 */
class DeletePopupClickListener implements View.OnClickListener {

	final MessageCompanyListViewActivity activity;

	DeletePopupClickListener(MessageCompanyListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletePopup.dismiss();
		if (v.getId() == R.id.pop_delete_item_yes) {
			activity.progressDialog = DialogUtils.showLoadingDialog(activity);
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", activity.userToken);
			params.put("user_id", activity.userServerId);
			params.put("notify_id", activity.notifyId);
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/dqy/del_notify"),
					new NotifyDeleteListener(activity), activity.createErrorListener(), params));
		}
	}
}
