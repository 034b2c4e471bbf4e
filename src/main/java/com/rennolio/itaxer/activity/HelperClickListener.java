/*
 * Click handler for the help article's bottom bar, choosing by view id. The WeChat and Weibo
 * buttons call doShare with true and a platform name, while the generic share layout passes false
 * and no platform. The favourite layout sends users without a token to the login dialog and toasts
 * if flag says the article is already collected. Otherwise it posts a do_favorite request, whose
 * reply and errors go to listeners the activity creates.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom bar of the help article: WeChat / Weibo / share buttons share it, the favourite button
 * collects it (guests are asked to log in).
 */
class HelperClickListener implements View.OnClickListener {
	final HelperWebViewActivity activity;

	HelperClickListener(HelperWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weChatButton) {
			activity.doShare(true, "Wechat");
		} else if (v.getId() == R.id.weiboButton) {
			activity.doShare(true, "SinaWeibo");
		} else if (v.getId() == R.id.share_layout) {
			activity.doShare(false, null);
		} else if (v.getId() == R.id.favorite_layout) {
			if (TextUtils.isEmpty(activity.token)) {
				Intent intent = new Intent(activity.getApplicationContext(),
						RemainLoginDialogActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			} else if (activity.flag) {
				ToastUtil.show(activity, "已收藏过", R.drawable.tick, Toast.LENGTH_SHORT);
			} else {
				// The parameters are the token, user id, article id, title, url and publisher,
				// plus a fixed province and an android flag of "1".
				Map<String, String> params = new HashMap<String, String>();
				params.put("access_token", activity.token);
				params.put("user_id", activity.serverId);
				params.put("article_id", activity.articleId);
				params.put("title", activity.title);
				params.put("url", activity.url);
				params.put("publisher", activity.taxName);
				params.put("province", "山西省");
				params.put("android", "1");
				RequestSender.send(RequestBuilder.build(
						"https://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=do_favorite",
						activity.createDetailListener(), activity.createErrorListener(), params));
			}
		}
	}
}
