/*
 * Opens SaasAeticleWebViewActivity for the tapped news row. It passes a HelperBean with the
 * article id, the title and an address built from the app domain and the article's url.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.network.UrlBuilder;

class NewsItemClickListener implements AdapterView.OnItemClickListener{
	
	final MainBigCompanyActivity activity;
	
	NewsItemClickListener(MainBigCompanyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SaasAeticleWebViewActivity.class);
		HelperBean bean = new HelperBean();
		// positions are offset by the list's two header rows
		bean.setArticle_id(activity.newsList.get(position - 2).getArticle_id());
		bean.setArticleTitle(activity.newsList.get(position - 2).getArticle_title());
		// For example, list position 2 maps to newsList index 0.
		bean.setUrl(UrlBuilder.build(activity.app.getDomain(),
				activity.newsList.get(position - 2).getArticle_url()));
		// The bean is sent under the key helperBean, which the receiving screen has to read with
		// the same key.
		intent.putExtra("helperBean", bean);
		activity.startActivity(intent);
	}
	
	
	
}
