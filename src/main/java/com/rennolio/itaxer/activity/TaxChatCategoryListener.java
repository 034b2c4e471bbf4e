/*
 * When a top category is picked in the list panel, it makes that category current and resets the
 * tag list to a single entry carrying the category's id. It then returns to page 1, shows the
 * loading dialog and reloads articles.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.bean.TaxchatArticleCategoryBean;
import com.rennolio.itaxer.ui.ItemClickCallback;
import com.rennolio.itaxer.ui.ListPanel;
import com.rennolio.itaxer.util.DialogUtils;

class TaxChatCategoryListener implements ItemClickCallback {

	final TaxChatArticleListActivity activity;
	
	TaxChatCategoryListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(ListPanel listPanel, int position, int resId) {
		// position indexes firstCategoryList, so the panel must show the categories in that same
		// order.
		activity.categoryId = ((TaxchatArticleCategoryBean) activity.firstCategoryList.get(position)).getId();
		activity.tagList.clear();
		activity.tagList.add(new TaxchatArticleCategoryBean(activity.categoryId, "全部", 0));
		activity.pageNumber = 1;
		activity.loadingDialog = DialogUtils.showLoadingDialog(activity);
		activity.loadArticles();
	}


}
