/*
 * Receives the QQ authorisation result for UserCenterLoginActivity1: on success the openid and
 * access_token from the reply go onto that activity before fetchQqUserInfo is called; on error or
 * cancel it shows a short toast through the given context and nothing more.
 */
package com.rennolio.itaxer.activity;

import android.content.Context;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ authorisation: keeps the open id and token, then asks QQ for the user's profile.
 */
class QqLoginListener1 implements IUiListener {

	final UserCenterLoginActivity1 activity;
	private final Context context;

	QqLoginListener1(UserCenterLoginActivity1 activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onComplete(Object response) {
		// A response that is not a JSONObject fails the cast with ClassCastException; a missing
		// key becomes an empty string through optString, and the fetch still runs with it.
		JSONObject json = (JSONObject) response;
		activity.openId = json.optString("openid");
		activity.accessToken = json.optString("access_token");
		activity.fetchQqUserInfo();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(context, R.string.userid_login_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(context, R.string.userid_cancel, Toast.LENGTH_SHORT).show();
	}
}
