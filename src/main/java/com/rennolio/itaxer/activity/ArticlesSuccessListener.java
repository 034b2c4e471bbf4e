/*
 * Parses one page of the article list into activity.articles and passes the result to the
 * activity's handler. A page 1 reply replaces the list and later pages are appended, so page must
 * be set before the request is sent. Each group's date is copied onto all of its articles, and
 * category names are parsed for each article.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CategoryName;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 税客精选 list response: items grouped by date, each group holding its articles. Posts what 1
 * for a parsed page and 0 otherwise.
 */
class ArticlesSuccessListener implements Listener<JSONObject> {

	final SaasArticlesActivity activity;

	ArticlesSuccessListener(SaasArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		Message msg = new Message();
		if (json.optInt("code", -1) == 0) {
			// The list is cleared only after the reply has code 0, so a failed refresh keeps the
			// old articles on screen.
			if (activity.page == 1) {
				activity.articles.clear();
			}
			// Articles are gathered here first and then added to the shared list in a single step
			// after parsing ends.
			List<SaasArticleBean> listTemp = new ArrayList<SaasArticleBean>();
			JSONArray groups = json.optJSONArray("items");
			for (int i = 0; groups != null && i < groups.length(); i++) {
				JSONObject group = groups.optJSONObject(i);
				// Every article of a group takes the group's date, dashes dropped: "20150301".
				String date = group.optString("date").replaceAll("-", "");
				JSONArray items = group.optJSONArray("items");
				for (int j = 0; items != null && j < items.length(); j++) {
					JSONObject item = items.optJSONObject(j);
					SaasArticleBean bean = new SaasArticleBean();
					bean.setArticleId(item.optString("article_id"));
					bean.setTitle(item.optString("title"));
					bean.setSummary(item.optString("summary"));
					bean.setCtime(date);
					bean.setUrl(item.optString("url"));
					bean.setImageUrl(item.optString("thumUrl"));
					List<CategoryName> names = new ArrayList<CategoryName>();
					JSONArray categories = item.optJSONArray("category_name");
					for (int z = 0; categories != null && z < categories.length(); z++) {
						CategoryName name = new CategoryName();
						name.setId(categories.optJSONObject(z).optString("category_id"));
						name.setName(categories.optJSONObject(z).optString("name"));
						names.add(name);
					}
					bean.setCategoryName(names);
					listTemp.add(bean);
				}
			}
			activity.articles.addAll(listTemp);
			msg.what = 1;
		} else {
			msg.what = 0;
			// Code 10000 also shows the network error toast. Other nonzero codes only send what 0.
			if (json.optInt("code", -1) == 10000) {
				DialogUtils.showToast(activity.getApplicationContext(),
						activity.getString(R.string.network_error), 0);
			}
		}
		activity.handler.sendMessage(msg);
		// Pull-up loading is turned on only when more than five articles are held; for example, a
		// first page of 6 turns it on, while 5 or fewer leave the mode unchanged. This listener
		// never turns it back off.
		if (activity.articles.size() > 5) {
			activity.refreshList.setMode(Mode.BOTH);
		}
	}
}
