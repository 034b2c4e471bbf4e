/*
 * Builds MapPoint entries from tax hall queue data rather than office listings. It reuses MapPoint
 * with different keys, keeps window and queue counts as strings, and precomposes a display line
 * from them.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTaxPointParser extends JsonParser<MapPoint> {

	@Override
	public MapPoint builder(JSONObject object) {
		MapPoint mapPoint = new MapPoint();
		mapPoint.setTaxName(object.optString("dt_name"));
		mapPoint.setAddress(object.optString("address"));
		mapPoint.setId(object.optString("dt_id"));
		mapPoint.setCode(object.optString("org_id"));
		mapPoint.setCnumber(object.optString("list_num"));
		mapPoint.setCount(object.optString("win_num"));
		// Relies on setCount and setCnumber having run first, since it reads back through the
		// getters. For example, win_num "3" and list_num "12" give " | 窗口数   3 | 排队人数  12".
		mapPoint.setData(" | 窗口数   "+mapPoint.getCount()
				+" | 排队人数  "+mapPoint.getCnumber());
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
