/*
 * Turns server JSON into ArticleBean objects. builder maps one object, and listBuilder walks an
 * array and delegates each element to builder.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser extends JsonParser<ArticleBean> {

	@Override
	public ArticleBean builder(JSONObject object) {
		ArticleBean bean = new ArticleBean();
		// optString returns an empty string, not null, for a missing key, so every field of the
		// bean is non-null.
		bean.articleId = object.optString("article_id");
		bean.title = object.optString("title");
		bean.content = object.optString("content");
		bean.url = object.optString("url");
		return bean;
	}

	@Override
	public List<ArticleBean> listBuilder(JSONArray jsonArray)
			throws AppException {
		List<ArticleBean> list = new ArrayList<ArticleBean>();
		try {
			// A non-object element makes getJSONObject throw. The JSONException is rethrown as
			// AppException.json and no partial list is returned.
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(builder(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return list;
	}

}
