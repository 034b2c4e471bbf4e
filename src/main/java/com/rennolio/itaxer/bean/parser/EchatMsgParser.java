/*
 * Parses one chat reply into an EchatMsgBean: step, category, welcome text, header and footer,
 * plus an optional list of EChatMessage items. builder reads the top-level fields. It passes the
 * items array to messageListBuilder, which calls messageBuilder per element, and messageBuilder
 * fills fields according to each item's type code.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.EchatMsgBean;
import com.rennolio.itaxer.bean.EchatMsgBean.EChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EchatMsgParser extends JsonParser<EchatMsgBean> {

	private EChatMessage messageBuilder(JSONObject object) {
		EChatMessage bean = new EChatMessage();
		// The type string picks which fields are read. Type "1" fills category, content and value,
		// type "4" fills article id, title and url, and any other type keeps only the type.
		String type = object.optString("type");
		bean.setType(type);
		if ("1".equals(type)) {
			bean.setCategoryId(object.optString("category_id"));
			bean.setContent(object.optString("content"));
			bean.setValue(object.optString("value"));
		} else if ("4".equals(type)) {
			// The article id is read from the category_id key, not from a separate article key.
			bean.setArticleId(object.optString("category_id"));
			bean.setArticleTitle(object.optString("article_title"));
			bean.setUrl(object.optString("url"));
		}
		return bean;
	}

	/**
	 * A non-object element raises JSONException, which is converted to AppException so callers
	 * handle one failure type.
	 */
	private List<EChatMessage> messageListBuilder(JSONArray jsonArray) throws AppException {
		List<EChatMessage> list = new ArrayList<EChatMessage>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(messageBuilder(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return list;
	}

	@Override
	public EchatMsgBean builder(JSONObject object) throws AppException {
		EchatMsgBean bean = new EchatMsgBean();

		bean.setStep(object.optString("step"));
		bean.setCategoryId(object.optString("category_id"));
		bean.setWelcomeContent(object.optString("welcome_content"));
		bean.setContentHeader(object.optString("content_header"));
		bean.setContentFooter(object.optString("content_footer"));
		
		// isNull is true both for a missing key and for JSON null. optJSONArray also returns null
		// when items is not an array, so in these cases the message list is left unset.
		if (!object.isNull("items")) {
			JSONArray msgListArray = object.optJSONArray("items");
			if (msgListArray != null) {
				bean.setMessageList(messageListBuilder(msgListArray));
			}
		}
		return bean;
	}

	@Override
	public List<EchatMsgBean> listBuilder(JSONArray jsonArray) {
		return null;
	}

}
