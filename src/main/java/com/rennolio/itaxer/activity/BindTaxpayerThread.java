/*
 * Sends a taxpayer binding request off the UI thread. run() copies the token, server user id,
 * identifier and phone number from the owning BoundTaxerActivity into a form map and posts it to
 * /v2/Tax/taxpayer_binding; the activity's own success and error listeners handle the reply.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class BindTaxpayerThread extends Thread {
    final BoundTaxerActivity activity;
    Message message = new Message();
    private int mode = 0;

    public BindTaxpayerThread(BoundTaxerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", activity.token);
        map.put("user_id", activity.serverId);
        // user_name, company_name and identity are always sent as empty strings, so only the four
        // activity fields change from one request to the next.
        map.put("user_name", "");
        map.put("company_name", "");
        map.put("identifier", activity.sbh);
        map.put("identity", "");
        map.put("phone_number", activity.phone);

        RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/taxpayer_binding"),
                activity.createSuccessListener(), activity.createErrorListener(), map));
    }
}
