/*
 * Parses a recommendations reply's "items" with TaxchatRemmendParser into
 * TaxChatArticleListActivity's recommend list, which page 1 clears first and later pages extend. A
 * code-0 reply posts what=2, which TaxChatArticleListHandler answers with showList(2). Other codes
 * post 0, and code 10000 also shows the network-error toast.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxchatRecommendBean;
import com.rennolio.itaxer.bean.parser.TaxchatRemmendParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TaxChatRecommendListener implements Listener<JSONObject> {

	final TaxChatArticleListActivity activity;
	
	TaxChatRecommendListener(TaxChatArticleListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
        onRecommendResult(response);
	}

	public void onRecommendResult(JSONObject json) {
        Message msg = new Message();
        if (json.optInt("code", -1) == 0) {
        	// pageNumber is shared with the article list, so TaxChatRefreshListener's paging
        	// applies to whichever list is being loaded.
        	if (activity.pageNumber == 1) {
        		activity.recommendList.clear();
        	}
            
            TaxchatRemmendParser parser = new TaxchatRemmendParser();
            try {
            	JSONArray jsonArray = json.optJSONArray("items");
                // The whole page is parsed before anything is added, so an AppException adds no
                // recommendations for this page.
                List<TaxchatRecommendBean> articlesTemp = parser.listBuilder(jsonArray);
                activity.recommendList.addAll(articlesTemp);
            } catch (AppException exception) {
            	exception.printStackTrace();
                msg.what = 0;
            }
            msg.what = 2;
        } else if (json.optInt("code", -1) == 10000) {
        	msg.what = 0;
        	DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
        } else {
        	msg.what = 0;
        }
        activity.handler.sendMessage(msg);
	}

}
