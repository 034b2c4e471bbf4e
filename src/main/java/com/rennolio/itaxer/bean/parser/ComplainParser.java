/*
 * Maps complaint-report JSON objects onto ComplainBean through its setters. listBuilder converts a
 * whole array by calling builder for each element, in array order.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.ComplainBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainParser extends JsonParser<ComplainBean> {

	@Override
	public ComplainBean builder(JSONObject object) {
		ComplainBean bean = new ComplainBean();
		// Each key is copied as a string with optString, so absent keys become empty strings. The
		// time in sub_time is kept as received, without parsing.
		bean.setBe_informant(object.optString("be_informant"));
		bean.setCate_id(object.optString("cate_id"));
		bean.setCate_name(object.optString("cate_name"));
		bean.setReport_object(object.optString("report_object"));
		bean.setComplaint_report_id(object.optString("complaint_report_id"));
		bean.setSub_time(object.optString("sub_time"));
		return bean;
	}

	@Override
	public List<ComplainBean> listBuilder(JSONArray jsonArray)
			throws AppException {
		List<ComplainBean> list = new ArrayList<ComplainBean>();
		try {
			// The list keeps the array's order. Any element that is not a JSON object aborts the
			// whole conversion with AppException.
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
