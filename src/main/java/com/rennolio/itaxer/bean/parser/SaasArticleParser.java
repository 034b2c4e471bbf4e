/*
 * Parses article summaries into SaasArticleBean objects, with builder mapping one object and
 * listBuilder mapping an array in order.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.SaasArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaasArticleParser extends JsonParser<SaasArticleBean> {

	@Override
	public SaasArticleBean builder(JSONObject object) {
		SaasArticleBean bean = new SaasArticleBean();
		bean.setArticleId(object.optString("article_id"));
		bean.setTitle(object.optString("title"));
		bean.setSummary(object.optString("summary"));
		// The timestamp comes from input_time and the thumbnail from thumUrl. These JSON keys do
		// not match the setter names and must stay in sync with the server.
		bean.setCtime(object.optString("input_time"));
		bean.setUrl(object.optString("url"));
		bean.setImageUrl(object.optString("thumUrl"));
		return bean;
	}

	@Override
	public List<SaasArticleBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<SaasArticleBean> list = new ArrayList<SaasArticleBean>();
		try {
			// Iterates by index, and a non-object element aborts with AppException instead of
			// being skipped.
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
