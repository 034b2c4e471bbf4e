/*
 * Fetches the taxpayers bound to the current user off the UI thread. run() posts the activity's
 * access token and server user id to /v2/Tax/get_taxpayer_bound, and the activity's success and
 * error listeners handle the reply.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class FetchBoundTaxpayerThread extends Thread {
    final ChangeTaxpayerActivity activity;

    public FetchBoundTaxpayerThread(ChangeTaxpayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", activity.token);
        map.put("user_id", activity.serverId);

        RequestSender.send(RequestBuilder.build(
                UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/get_taxpayer_bound"), activity.createSuccessListener(), activity.createErrorListener(), map));
    }
}
