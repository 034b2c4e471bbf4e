/*
 * Turns article JSON into TaxchatArticleBean objects. builder maps each snake_case key onto its
 * field with opt getters, so missing keys give "" or 0 instead of failing. listBuilder applies
 * builder to each element and returns a new list.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.TaxchatArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxchatArticleParser extends JsonParser<TaxchatArticleBean> {

	@Override
	public TaxchatArticleBean builder(JSONObject object) {
		TaxchatArticleBean bean = new TaxchatArticleBean();
		bean.setArticleId(object.optString("article_id"));
		bean.setUrl(object.optString("url"));
		bean.setTitle(object.optString("title"));
		bean.setContent(object.optString("content"));
		// praise_count stays text; a numeric value in the JSON is turned into its string form.
		bean.setPraiseCount(object.optString("praise_count"));
		// ctime is in seconds, as DateFormats expects.
		bean.setCtime(object.optLong("ctime"));
		bean.setImageUrl(object.optString("image_url"));
		return bean;
	}

	@Override
	public List<TaxchatArticleBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<TaxchatArticleBean> list = new ArrayList<TaxchatArticleBean>();
		try {
			// A null array gives an empty list.
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					list.add(builder(jsonArray.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// One element that is not an object aborts the whole list, and the caller gets an
			// AppException instead.
			throw AppException.json(e);
		}
		return list;
	}

}
