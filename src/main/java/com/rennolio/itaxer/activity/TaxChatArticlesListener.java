/*
 * Handles a tax-chat articles reply for TaxChatArticleListActivity. It parses "items" into
 * TaxchatArticleBean entries and appends them to the article list, which page 1 clears first. A
 * reply whose category_id is 0 rebuilds the top categories from "taxchat_category" and sets the
 * second list from "opinion_category". Other replies fill the tag list from "taxchat_category",
 * but only while it holds its single starting entry. It then posts what=1 or 0 to the handler.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxchatArticleBean;
import com.rennolio.itaxer.bean.parser.TaxchatArticleParser;
import com.rennolio.itaxer.bean.parser.TaxchatCategoryParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TaxChatArticlesListener implements Listener<JSONObject> {

	final TaxChatArticleListActivity activity;
	
	TaxChatArticlesListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		onArticlesResult(response);
	}
	
	public void onArticlesResult(JSONObject json) {
	    Message msg = new Message();
        if (json.optInt("code", -1) == 0) {
        	if (activity.pageNumber == 1) {
        		activity.articleList.clear();
        	}
            
            TaxchatArticleParser parser = new TaxchatArticleParser();
            TaxchatCategoryParser categoryParser = new TaxchatCategoryParser();
            try {
            	JSONArray jsonArray = json.optJSONArray("items");
                // Articles are parsed before any category change, so an AppException here leaves
                // the categories untouched and adds no articles.
                List<TaxchatArticleBean> articlesTemp = parser.listBuilder(jsonArray);
                // category_id 0 refills the top categories and replaces the second list.
                if (json.optInt("category_id", -1) == 0) {
                	activity.firstCategoryList.clear();
                	// firstCategoryList is refilled in place and keeps the same list object, while
                	// secondCategoryList is replaced by a new one.
                	activity.firstCategoryList.addAll(categoryParser.listBuilder(json.optJSONArray("taxchat_category")));
                	activity.secondCategoryList = categoryParser.listBuilder(json.optJSONArray("opinion_category"));
                } else {
                	// TaxChatCategoryListener resets the tag list to one entry, so tags are added
                	// and drawn only on the first reply after a top-category pick; later pages
                	// leave them unchanged.
                	if (activity.tagList.size() == 1) {
                		activity.tagList.addAll(categoryParser.listBuilder(json.optJSONArray("taxchat_category")));
                		activity.showTags();
                	}
                }
                
                activity.articleList.addAll(articlesTemp);
            } catch (AppException exception) {
            	exception.printStackTrace();
                msg.what = 0;
            }
            msg.what = 1;
        } else if (json.optInt("code", -1) == 10000) {
        	msg.what = 0;
        	DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
        } else {
        	msg.what = 0;
        }
        activity.handler.sendMessage(msg);
        
        // At ten or more articles the list switches to Mode.BOTH; at nine or fewer its mode is
        // left as it was.
        if (activity.articleList.size() > 9)
        	activity.refreshListView.setMode(Mode.BOTH);
	}
}
