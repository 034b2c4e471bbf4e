/*
 * Opens TaxchatFeedbackActivity for a picked second-level category. It passes the category's title
 * and id, plus the activity's taxchatId and taxchatName, as extras.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;

import com.rennolio.itaxer.bean.TaxchatArticleCategoryBean;
import com.rennolio.itaxer.ui.ItemClickCallback;
import com.rennolio.itaxer.ui.ListPanel;

class TaxchatFeedbackClickListener implements ItemClickCallback {

	final TaxChatArticleListActivity activity;
	
	TaxchatFeedbackClickListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ListPanel listPanel, int position, int resId) {
		Intent intent = new Intent(activity, TaxchatFeedbackActivity.class);
		// position indexes secondCategoryList, which TaxChatArticlesListener sets from
		// "opinion_category" when a reply's category_id is 0.
		intent.putExtra("category_name", ((TaxchatArticleCategoryBean) activity.secondCategoryList.get(position)).getTitle());
		intent.putExtra("category_id", ((TaxchatArticleCategoryBean) activity.secondCategoryList.get(position)).getId());
		intent.putExtra("taxchat_id", activity.taxchatId);
		intent.putExtra("taxchat_name", activity.taxchatName);
		activity.startActivity(intent);
	}

}
