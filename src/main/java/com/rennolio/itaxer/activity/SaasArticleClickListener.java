/*
 * Opens a tapped article from SaasArticlesSimpleActivity's list. It reads the SaasArticleBean at
 * the clicked position, copies its id and title into a HelperBean, and builds the full URL from a
 * fixed host plus the article's url. It then starts SaasAeticleWebViewActivity with the bean as
 * the "helperBean" extra, sliding the new screen in from the right.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.network.UrlBuilder;

class SaasArticleClickListener implements AdapterView.OnItemClickListener {
	final SaasArticlesSimpleActivity activity;
	
	SaasArticleClickListener(SaasArticlesSimpleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must hold SaasArticleBean items, or these casts throw ClassCastException.
		String artilceId = ((SaasArticleBean) (parent.getAdapter()).getItem(position)).getArticleId();
		String url = ((SaasArticleBean) (parent.getAdapter()).getItem(position)).getUrl();
		String title = ((SaasArticleBean) (parent.getAdapter()).getItem(position)).getTitle();		
		HelperBean bean = new HelperBean();
		bean.setArticle_id(artilceId);
		bean.setArticleTitle(title);
		bean.setUrl(UrlBuilder.build("http://saas.articles.example", url));
		Intent intent = new Intent(activity.getApplicationContext(),
				SaasAeticleWebViewActivity.class);
		// putExtra only accepts a bean like this if HelperBean is Serializable or Parcelable.
		intent.putExtra("helperBean", bean);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}
}
