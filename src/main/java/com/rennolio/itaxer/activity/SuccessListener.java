/*
 * Parses one page of the company's news reply into cachedNews, then merges it into newsList. When
 * pageIndex is 1 at reply time the list is replaced; otherwise the page is appended.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.bean.NewsBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of the company's news: page 1 replaces the list, later pages append. Every reply
 * notifies the handler, which ends the refresh.
 */
class SuccessListener implements Response.Listener<JSONObject> {

	final MainBigCompanyActivity activity;

	SuccessListener(MainBigCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject json) {
		if (json.optInt("code", -1) == 0) {
			// cachedNews holds only the latest page; clearing it before parsing keeps an earlier
			// page from being appended twice.
			activity.cachedNews.clear();
			JSONArray items = json.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.optJSONObject(i);
				NewsBean news = new NewsBean();
				news.setArticle_id(item.optString("article_id"));
				news.setArticle_title(item.optString("article_title"));
				news.setArticle_content(item.optString("article_content"));
				news.setArticle_pic(item.optString("article_pic"));
				news.setArticle_url(item.optString("article_url"));
				news.setArticle_date(item.optString("article_date"));
				activity.cachedNews.add(news);
			}
			if (activity.pageIndex == 1) {
				activity.newsList.clear();
			}
			activity.newsList.addAll(activity.cachedNews);
		}
		// Sent even when the code is not 0, so the handler runs after every reply; in that case
		// newsList is left unchanged.
		activity.handler.sendEmptyMessage(1);
	}
}
