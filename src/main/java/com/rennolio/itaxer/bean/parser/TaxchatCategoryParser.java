/*
 * Maps tax chat article categories, each an id and a title, into beans. listBuilder converts an
 * array element by element.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.TaxchatArticleCategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxchatCategoryParser extends JsonParser<TaxchatArticleCategoryBean> {

	@Override
	public TaxchatArticleCategoryBean builder(JSONObject object) {
		TaxchatArticleCategoryBean bean = new TaxchatArticleCategoryBean();
		bean.setId(object.optString("id"));
		bean.setTitle(object.optString("title"));
		return bean;
	}

	@Override
	public List<TaxchatArticleCategoryBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<TaxchatArticleCategoryBean> list = new ArrayList<TaxchatArticleCategoryBean>();
		try {
			// A null array yields an empty list rather than an exception, unlike the other
			// parsers' listBuilder methods, which index into the array directly.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// A non-object element raises JSONException, which is rethrown as
					// AppException. Elements already added are discarded along with the list.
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
