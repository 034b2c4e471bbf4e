/*
 * Opens a tapped tax-chat article. It copies the id, title and praise count of the
 * TaxchatArticleBean at the clicked position into a HelperBean, joins the app's domain with the
 * article url, and adds the activity's taxchatName. It then starts HelperWebViewActivity with the
 * bean as "helperBean", sliding in from the right.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.TaxchatArticleBean;
import com.rennolio.itaxer.network.UrlBuilder;

class TaxChatArticleClickListener implements AdapterView.OnItemClickListener {

	final TaxChatArticleListActivity activity;
	
	TaxChatArticleClickListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each field is read by a fresh adapter lookup at the same position, and the adapter must
		// hold TaxchatArticleBean items for these casts to succeed.
		String artilceId = ((TaxchatArticleBean) (parent.getAdapter()).getItem(position)).getArticleId();
		String url = ((TaxchatArticleBean) (parent.getAdapter()).getItem(position)).getUrl();
		String title = ((TaxchatArticleBean) (parent.getAdapter()).getItem(position)).getTitle();		
		String praiseCount = ((TaxchatArticleBean) (parent.getAdapter()).getItem(position)).getPraiseCount();
		HelperBean bean = new HelperBean();
		bean.setArticle_id(artilceId);
		bean.setArticleTitle(title);
		// Unlike the SaaS list, the host is read from activity.app.getDomain() at click time.
		bean.setUrl(UrlBuilder.build(activity.app.getDomain(), url));
		bean.setTax_name(activity.taxchatName);
		bean.setPraiseCount(praiseCount);
		Intent intent = new Intent(activity.getApplicationContext(),
				HelperWebViewActivity.class);
		intent.putExtra("helperBean", bean);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}

}
