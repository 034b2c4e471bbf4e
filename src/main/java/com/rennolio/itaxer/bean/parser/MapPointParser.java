/*
 * Converts tax office JSON into MapPoint entries for a map. builder maps name, address,
 * coordinates, tax code, phone and hours, and listBuilder applies it to every element of an array.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPointParser extends JsonParser<MapPoint> {

	@Override
	public MapPoint builder(JSONObject object) {
		MapPoint mapPoint = new MapPoint();
		mapPoint.setTaxName(object.optString("tax_name"));
		mapPoint.setAddress(object.optString("address"));
		// optDouble yields NaN when latitude or longitude is missing or not numeric, so callers
		// placing markers should check with Double.isNaN.
		mapPoint.setLatitude(object.optDouble("latitude"));
		mapPoint.setLongitude(object.optDouble("longitude"));
		// The code comes from the taxcode key and the phone number from tel, so the JSON names
		// differ from the setter names.
		mapPoint.setCode(object.optString("taxcode"));
		mapPoint.setTelPhone(object.optString("tel"));
		mapPoint.setWorkTime(object.optString("work_time"));
		return mapPoint;
	}

	@Override
	public List<MapPoint> listBuilder(JSONArray jsonArray) throws AppException {
		List<MapPoint> list = new ArrayList<MapPoint>();
		try {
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
