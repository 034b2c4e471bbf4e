package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the "items" of a help article list into HelperBeans; relative urls are joined to the
 * domain.
 */
final class HelperArticleParser {

	private HelperArticleParser() {
	}

	static int parse(JSONObject response, List<HelperBean> list, String domain) {
		JSONArray items = response.optJSONArray("items");
		if (items == null) {
			return 0;
		}
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			HelperBean entity = new HelperBean();
			entity.setArticle_id(item.optString("article_id"));
			entity.setArticleTitle(item.optString("title"));
			entity.setTitle(item.optString("category_title"));
			entity.setTax_name(item.optString("tax_name"));
			entity.setContent(item.optString("content"));
			String url = item.optString("url");
			if (url.startsWith("http://") || url.startsWith("https://")) {
				entity.setUrl(url);
			} else {
				// For example, a url of "/a/1.html" becomes UrlBuilder.build(domain, "") followed
				// by "/a/1.html".
				entity.setUrl(UrlBuilder.build(domain, "") + url);
			}
			list.add(entity);
		}
		return items.length();
	}
}
