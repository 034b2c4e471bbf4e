/*
 * Handles a tap on a tag tab in TaxChatArticleListActivity. Only the tapped child of the tag
 * container is marked selected. It then makes that tag's id the current category, shows the
 * loading dialog and reloads articles from page 1.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.bean.TaxchatArticleCategoryBean;
import com.rennolio.itaxer.util.DialogUtils;

class TaxChatCategoryTabClickListener implements View.OnClickListener {

	final TaxChatArticleListActivity activity;
	
	TaxChatCategoryTabClickListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // 设置滑块选中效果
        for (int i = 0; i < activity.tagContainer.getChildCount(); i++) {
            View childAt = activity.tagContainer.getChildAt(i);
            if (childAt != v) {
                childAt.setSelected(false);
            } else {
                childAt.setSelected(true);
            }
        }
        
        // the tab's view id is its index in the tag list
        activity.categoryId = ((TaxchatArticleCategoryBean) activity.tagList.get(v.getId())).getId();
        activity.loadingDialog = DialogUtils.showLoadingDialog(activity);
        // Resetting to page 1 before loading makes the reply clear the old article list instead of
        // appending to it.
        activity.pageNumber = 1;
        activity.loadArticles();
	}

}
