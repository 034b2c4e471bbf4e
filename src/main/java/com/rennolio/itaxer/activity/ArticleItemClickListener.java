/*
 * Opens the tapped article. The row's SaasArticleBean is copied into a HelperBean with its id,
 * title and full URL, then passed as the helperBean extra to SaasAeticleWebViewActivity with a
 * right-in, left-out slide.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.network.UrlBuilder;

/**
 * Opens the tapped article in SaasAeticleWebViewActivity.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final SaasArticlesActivity activity;

	ArticleItemClickListener(SaasArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read through the parent's own adapter, so the position lines up with any
		// header rows the list view adds.
		SaasArticleBean article = (SaasArticleBean) parent.getAdapter().getItem(position);
		HelperBean bean = new HelperBean();
		bean.setArticle_id(article.getArticleId());
		bean.setArticleTitle(article.getTitle());
		// The article's url is joined onto a fixed articles host by UrlBuilder.
		bean.setUrl(UrlBuilder.build("http://saas.articles.example", article.getUrl()));
		Intent intent = new Intent(activity.getApplicationContext(),
				SaasAeticleWebViewActivity.class);
		intent.putExtra("helperBean", bean);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}
}
