/*
 * Copies one invoice JSON object into an InvoiceBean. All eight fields are strings, including
 * price and ctime, with missing keys becoming empty strings.
 */
package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.bean.InvoiceBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceParser extends JsonParser<InvoiceBean> {

	@Override
	public InvoiceBean builder(JSONObject object) {
		InvoiceBean bean = new InvoiceBean();
		bean.setInvoiceCode(object.optString("invoice_code"));
		bean.setInvoiceNo(object.optString("invoice_no"));
		bean.setSalesName(object.optString("sales_name"));
		bean.setSalesCode(object.optString("sales_code"));
		bean.setBuyerName(object.optString("buyer_name"));
		bean.setCtime(object.optString("ctime"));
		// Price stays text, so numeric formatting or arithmetic is left to callers.
		bean.setPrice(object.optString("price"));
		bean.setMessage(object.optString("message"));
		return bean;
	}

	@Override
	public List<InvoiceBean> listBuilder(JSONArray jsonArray) {
		return null;
	}

}
