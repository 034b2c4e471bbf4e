/*
 * Sends one order-list page request for OrderMyActivity. The request type chosen by the caller
 * decides loadMode, which OrderMyResponseListener and OrderMyErrorListener read later to decide
 * how to treat the reply. The page sent is the activity's pageNumber at the moment run executes.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;

/**
 * 订单请求线程
 */

class OrderMyRequestThread extends Thread {
    final OrderMyActivity activity;
    /**
     * 2 and 3 are the values OrderMyRefreshListener passes; any value other than 1, 2 or 3 sends
     * nothing.
     */
    private int requestType = 0;

    public OrderMyRequestThread(OrderMyActivity activity, int requestType) {
        super();
        this.activity = activity;
        this.requestType = requestType;
    }

    public void run() {
        super.run();
        HashMap params;
        // Types 1, 2 and 3 map to loadMode 0, 1 and 2, and the params are the same in each case.
        // For example, a type-3 run after pageNumber rose to 2 sets loadMode 2 and sends
        // pagenumber "2" with pagesize "10".
        if (this.requestType == 1) {
            // loadMode is set before sending, so when the reply comes back the listeners created
            // below see the mode of this request.
            activity.loadMode = 0;
            params = new HashMap();
            params.put("access_token", activity.accessToken);
            params.put("user_id", activity.userId);
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(UrlBuilder.build(this.activity.serverConfig.getDomain(),
                    "/v2/Tax/reservation_status_list"), activity.createResponseListener(), activity.createErrorListener(), params));
        } else if (requestType == 2) {
            activity.loadMode = 1;
            params = new HashMap();
            params.put("access_token", activity.accessToken);
            params.put("user_id", activity.userId);
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(UrlBuilder.build(this.activity.serverConfig.getDomain(),
                    "/v2/Tax/reservation_status_list"), activity.createResponseListener(), activity.createErrorListener(), params));
        } else if (requestType == 3) {
            activity.loadMode = 2;
            params = new HashMap();
            params.put("access_token", activity.accessToken);
            params.put("user_id", activity.userId);
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(UrlBuilder.build(this.activity.serverConfig.getDomain(),
                    "/v2/Tax/reservation_status_list"), activity.createResponseListener(), activity.createErrorListener(), params));
        }

    }
}
