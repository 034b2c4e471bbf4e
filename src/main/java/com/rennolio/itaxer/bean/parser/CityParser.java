/*
 * Turns city JSON into CityBean objects. builder copies three fields into a new bean, and
 * listBuilder runs it over each array element in order, keeping any duplicates.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityParser extends JsonParser<CityBean> {

	@Override
	public CityBean builder(JSONObject object) {
		CityBean city = new CityBean();
		// A missing object (no default or located city) gives an empty city.
		if (object != null) {
			city.setCityId(object.optString("city_id"));
			city.setCityName(object.optString("city_name"));
			// optString gives "" for a missing key, so toUpperCase never sees null; for example,
			// "b" becomes "B".
			city.setFirstLetter(object.optString("first_letter").toUpperCase());
		}
		return city;
	}

	@Override
	public List<CityBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<CityBean> list = new ArrayList<CityBean>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(builder(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An element that is not an object fails the whole list rather than being skipped.
			throw AppException.json(e);
		}
		return list;
	}

}
