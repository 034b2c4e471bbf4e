/*
 * Turns a paged articles reply into SaasArticleBean entries on SaasArticlesSimpleActivity and
 * reports the result through the activity's handler. The reply's "items" are date groups, each
 * with its own "items" of articles, and each article carries a "category_name" array. Every
 * article in a group takes that group's date, without dashes, as its ctime. Page 1 clears the
 * activity's list first so a refresh replaces it; later pages append. Once more than five articles
 * are held, the pull-to-refresh list is set to Mode.BOTH.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CategoryName;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.bean.parser.SaasArticleParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SaasArticlesListener implements Listener<JSONObject> {

	final SaasArticlesSimpleActivity activity;
	
	SaasArticlesListener(SaasArticlesSimpleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		parseArticles(response);
	}

	public void parseArticles(JSONObject json) {
		Message msg = new Message();
		if (json.optInt("code", -1) == 0) {
			// Only page 1 resets the list; any other page number adds to what earlier pages
			// loaded.
			if (activity.page == 1) {
				activity.articles.clear();
			}
			// 有成功的请求返回
			SaasArticleParser parser = new SaasArticleParser();
			// Articles are gathered here and added to the activity's list only after the whole
			// reply parses, so an exception adds no partial page.
			List<SaasArticleBean> listTemp = new ArrayList<SaasArticleBean>();
			try {
				JSONArray jsonArray = json.optJSONArray("items");
				JSONObject itemObj = null;
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// itemObj is reused: it first holds the date group, then each article
						// inside it.
						itemObj = (JSONObject) jsonArray.opt(i);
						String date = itemObj.optString("date");
						JSONArray jsonArrayTemp = itemObj
								.optJSONArray("items");
						if (jsonArrayTemp != null) {
							for (int j = 0; j < jsonArrayTemp.length(); j++) {
								itemObj = (JSONObject) jsonArrayTemp.opt(j);
								SaasArticleBean bean = new SaasArticleBean();
								bean.setArticleId(itemObj
										.optString("article_id"));
								bean.setTitle(itemObj.optString("title"));
								bean.setSummary(itemObj.optString("summary"));
								// For example, a date of "12-34" becomes "1234".
								bean.setCtime(date.replaceAll("-", ""));
								bean.setUrl(itemObj.optString("url"));
								JSONArray jsonArrayz = itemObj
										.optJSONArray("category_name");
								List<CategoryName> listz = new ArrayList<CategoryName>();
								for (int z = 0; z < jsonArrayz.length(); z++) {
									CategoryName obj = new CategoryName();
									JSONObject jsonObj = (JSONObject) jsonArrayz
											.opt(z);
									obj.setId(jsonObj.optString("category_id"));
									obj.setName(jsonObj.optString("name"));
									listz.add(obj);
								}

								bean.setCategoryName(listz);
								bean.setImageUrl(itemObj.optString("thumUrl"));
								listTemp.add(bean);
							}
						}
					}
				}
				activity.articles.addAll(listTemp);
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 0;
			}
			msg.what = 1;
		} else if (json.optInt("code", -1) == 10000) {
			msg.what = 0;
			DialogUtils.showToast(activity.getApplicationContext(),
					activity.getString(R.string.network_error), 0);
		} else {
			msg.what = 0;
		}
		activity.handler.sendMessage(msg);
		// With six or more articles the list is switched to pull from both ends; with five or
		// fewer its mode is left as it was.
		if (activity.articles.size() > 5) {
			activity.refreshList.setMode(Mode.BOTH);
		}
	}
}
