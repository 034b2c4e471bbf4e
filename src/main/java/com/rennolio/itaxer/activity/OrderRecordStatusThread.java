/*
 * Background thread that sends one order-list request for the activity: a page of 10 at the
 * current pageNumber, with the user's token and id. The type given at construction picks the
 * loadMode that the response and error listeners read later. The activity's token, user id,
 * pageNumber and urlConfig must be set before start, because run reads them at that point.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

//获取订单列表的线程请求
class OrderRecordStatusThread extends Thread {
	private int type=0;
	final OrderRecordActivity activity;
	/**
	 * A Thread can be started only once, so each load needs a new instance.
	 */
	public OrderRecordStatusThread(OrderRecordActivity activity,int type){
		this.activity = activity;
		this.type=type;
	}
	
	@Override
	public void run() {
		super.run();
		// The constructor type is one higher than the value stored into activity.loadMode: 1 stores 0,
		// 2 stores 1, 3 stores 2. Any other type sends nothing.
		if(type==1){
			activity.loadMode=0;
			Map<String, String> ids = new HashMap<String, String>();
			ids.put("access_token", activity.userToken);
			ids.put("user_id", activity.userServerId);
			// pageNumber is sent as it stands; this thread never changes it.
			ids.put("pagesize", "10");
			ids.put("pagenumber", activity.pageNumber + "");
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.urlConfig.getDomain(), "/v2/Tax/reservation_status_list"), activity
							.createResponseListener(), activity
							.createErrorListener(), ids));
		}else if(type==2){
			activity.loadMode=1;
			Map<String, String> ids = new HashMap<String, String>();
			ids.put("access_token", activity.userToken);
			ids.put("user_id", activity.userServerId);
			ids.put("pagesize", "10");
			ids.put("pagenumber", activity.pageNumber + "");
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.urlConfig.getDomain(), "/v2/Tax/reservation_status_list"), activity
							.createResponseListener(), activity
							.createErrorListener(), ids));
		}else if(type==3){
			// Mode 2 is the only mode whose failure makes the error listener step pageNumber back
			// by one.
			activity.loadMode=2;
			Map<String, String> ids = new HashMap<String, String>();
			ids.put("access_token", activity.userToken);
			ids.put("user_id", activity.userServerId);
			ids.put("pagesize", "10");
			ids.put("pagenumber", activity.pageNumber + "");
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build(activity.urlConfig.getDomain(), "/v2/Tax/reservation_status_list"), activity
							.createResponseListener(), activity
							.createErrorListener(), ids));
		}
	}
	
}
