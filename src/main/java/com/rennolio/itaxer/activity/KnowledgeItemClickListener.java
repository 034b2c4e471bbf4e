/*
 * Handles a tap on a knowledge row. The ArticleBean from the adapter is copied into a new
 * HelperBean with its id, title and url. It is then opened in TipsContentWebviewActivity and the
 * enter animation plays.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.ArticleBean;
import com.rennolio.itaxer.bean.HelperBean;

/**
 * Opens the tapped knowledge article; its relative url is shown under the app domain.
 */
class KnowledgeItemClickListener implements AdapterView.OnItemClickListener {
	final KnowledgeListActivity activity;

	KnowledgeItemClickListener(KnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's adapter, which takes header rows into account,
		// unlike indexing a list by the raw position.
		ArticleBean article = (ArticleBean) parent.getItemAtPosition(position);
		HelperBean bean = new HelperBean();
		bean.setArticle_id(article.articleId);
		bean.setTitle(article.title);
		bean.setUrl(article.url);
		Intent intent = new Intent(activity.getApplicationContext(),
				TipsContentWebviewActivity.class);
		intent.putExtra("helperBean", bean);
		activity.startActivity(intent);
		activity.applyEnterAnimation();
	}
}
