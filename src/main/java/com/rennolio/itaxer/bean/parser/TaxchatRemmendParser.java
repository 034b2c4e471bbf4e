/*
 * Turns recommend JSON into TaxchatRecommendBean objects. Each nested article array goes to a
 * fresh TaxchatArticleParser, so a recommend's articles follow the same rules as the article list.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.TaxchatRecommendBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxchatRemmendParser extends JsonParser<TaxchatRecommendBean> {

	@Override
	public TaxchatRecommendBean builder(JSONObject object) throws AppException {
		TaxchatRecommendBean bean = new TaxchatRecommendBean();
		bean.setTitle(object.optString("title"));
		bean.setContent(object.optString("content"));
		bean.setImg(object.optString("img"));
		// times becomes 0 when the key is missing.
		bean.setTimes(object.optLong("times"));
		// The articles of a recommend are parsed like the article list.
		bean.setList(new TaxchatArticleParser().listBuilder(object.optJSONArray("list")));
		return bean;
	}

	@Override
	public List<TaxchatRecommendBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<TaxchatRecommendBean> list = new ArrayList<TaxchatRecommendBean>();
		try {
			// A null array gives an empty list.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// An AppException from a nested article list is not caught below and passes
					// straight to the caller.
					list.add(builder(jsonArray.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return list;
	}

}
