/*
 * Parses tax chat account JSON and orders the accounts by distance from the user. builder fills
 * each bean and, when the account list screen has a live static instance, computes the
 * great-circle distance from that screen's myLatLng to the account's coordinates. listBuilder
 * collects the beans and sorts them with disComparator. The distance field is instance state
 * carried between builder calls.
 */
package com.rennolio.itaxer.bean.parser;

import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.activity.TaxchatAccountListActivity;
import com.rennolio.itaxer.bean.TaxchatAccountBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaxchatAccountParser extends JsonParser<TaxchatAccountBean> {

	/**
	 * Uses the spherical law of cosines on degrees converted to radians, with a 6371 km radius, so
	 * the result is in kilometres. It returns 0 if either point is null. Example: (0,0) to (0,1)
	 * gives acos(cos 1°) ≈ 0.017453 rad, times 6371 ≈ 111.2 km.
	 */
	private double getDistance(LatLng mylatLng, LatLng lat) {
		double distance = 0;
		if ((mylatLng != null) && (lat != null)) {
			double lon1 = (Math.PI / 180) * mylatLng.longitude;
			double lon2 = (Math.PI / 180) * lat.longitude;
			double lat1 = (Math.PI / 180) * mylatLng.latitude;
			double lat2 = (Math.PI / 180) * lat.latitude;
			// 地球半径
			double R = 6371;
			// 两点间距离 km，如果想要米的话，结果*1000就可以了
			distance = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
		}

		return distance;
	}
	
	@Override
	public TaxchatAccountBean builder(JSONObject object) {
		TaxchatAccountBean bean = new TaxchatAccountBean();
		bean.setId(object.optString("taxchat_id"));
		bean.setName(object.optString("taxchat_name"));
		bean.setIcon(object.optString("icon"));
		bean.setFirstLetter(object.optString("first_letter"));
		bean.setTitle(object.optString("title"));
		// optInt gives 0 for a missing count, and isadded also defaults to 0 explicitly.
		bean.setUnreadCount(object.optInt("unread_count"));
		bean.setIsadded(object.optInt("isadded",0));
		bean.setLatitude(object.optDouble("latitude"));
		bean.setLongitude(object.optDouble("longitude"));
		LatLng aLatLng=new LatLng( bean.getLatitude(),bean.getLongitude());
		// If the screen instance is null, no new distance is computed, and the bean receives
		// whatever the field currently holds, initially 0.
		if(TaxchatAccountListActivity.instance!=null){
			distance=getDistance(TaxchatAccountListActivity.instance.myLatLng,aLatLng);
		}
		
		bean.setDistance(distance);
		// publish_time is set only when present and non-null, so the bean's time otherwise keeps
		// its default.
		if (!object.isNull("publish_time")) {
			bean.setTime(object.optString("publish_time"));
		}
		return bean;
	}
	/**
	 * Shared by successive builder calls on the same parser, so its value depends on the previous
	 * call.
	 */
	private double distance = 0;
	@Override
	public List<TaxchatAccountBean> listBuilder(JSONArray jsonArray) throws AppException {
		List<TaxchatAccountBean> list = new ArrayList<TaxchatAccountBean>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(builder(jsonArray.getJSONObject(i)));
				// Re-sorting after each add leaves the list in ascending distance once the loop
				// ends. Collections.sort is stable, so equal distances keep their array order.
				Collections.sort(list,disComparator);
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return list;
	}
	 
	
	/*
	 * 按距离由近到远排序
	 */
		Comparator<TaxchatAccountBean> disComparator = new Comparator<TaxchatAccountBean>() {
			// Ascending order by distance. NaN distances fail both comparisons and compare as
			// equal to anything.
			@Override
			public int compare(TaxchatAccountBean lhs, TaxchatAccountBean rhs) {

				if (lhs.getDistance()>rhs.getDistance()) {
					return 1;
				} else if (lhs.getDistance()<rhs.getDistance()) {
					return -1;
				} else {
					return 0;
				}
			
			}
		};

}
