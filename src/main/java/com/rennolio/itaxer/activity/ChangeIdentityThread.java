/*
 * Sends the change-identity request on a background thread. With type 1 it posts the activity's
 * identifier as user_id, together with its identity, to /v2/Tax/change_identity, and the
 * activity's listeners handle the reply.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class ChangeIdentityThread extends Thread {
    final ChangeIdentityActivity activity;
    int type = 0;

    public ChangeIdentityThread(ChangeIdentityActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        super.run();
        // Any type other than 1 makes run() finish without sending anything.
        if (type == 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("user_id", activity.identifier);
            map.put("identity", activity.identity);
            RequestSender.send(RequestBuilder.build(
                    UrlBuilder.build(activity.app.getDomain(), "/v2/Tax/change_identity"), activity.createSuccessListener(), activity.createErrorListener(), map));
        }
    }
}
