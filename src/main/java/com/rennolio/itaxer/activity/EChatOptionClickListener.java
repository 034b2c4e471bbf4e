/*
 * Handles a tap on one option inside a chat answer, choosing by the option's type. Type "4" builds
 * a HelperBean from the article fields and opens it in HelperWebViewActivity. Every other type
 * stores the option's category id on the activity and sends the option's value as a new question.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.bean.EchatMsgBean.EChatMessage;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.network.UrlBuilder;

/**
 * 点击应答中的一项：文章（type 4）打开文章页，问题分类（type 1）以它继续提问
 */
class EChatOptionClickListener implements View.OnClickListener {

	final EChatOnlineActivity activity;
	private final EChatMessage message;

	EChatOptionClickListener(EChatOnlineActivity activity, EChatMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if ("4".equals(message.getType())) {
			HelperBean bean = new HelperBean();
			bean.setArticle_id(message.getArticleId());
			bean.setArticleTitle(message.getArticleTitle());
			// The article url is joined to the app domain through UrlBuilder before it goes to the
			// web page.
			bean.setUrl(UrlBuilder.build(activity.app.getDomain(), message.getUrl()));
			Intent intent = new Intent(activity, HelperWebViewActivity.class);
			intent.putExtra("helperBean", bean);
			activity.startActivity(intent);
		} else {
			activity.categoryId = message.getCategoryId();
			activity.ask(message.getValue());
		}
	}
}
