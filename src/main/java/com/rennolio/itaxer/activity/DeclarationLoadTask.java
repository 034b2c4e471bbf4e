/*
 * Builds the form parameters for one declaration request on a new thread from the activity's
 * shared fields, then sends it to a path picked by type. Type 2 is sent with the key listener and
 * returns early. Every other type goes with the data listener made for that type, and any value
 * outside 0 to 3 falls to the verification-code branch. All types share one error listener built
 * by the activity.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

// Request thread of the declaration home: 0 bound taxpayer, 1 declaration list, 2 key, 3 status,
// 4 verification code
class DeclarationLoadTask extends Thread {

    final DeclarationActivity activity;

    int type;


    DeclarationLoadTask(DeclarationActivity owner, int type) {
        activity = owner;
        this.type = type;
    }


    @Override
    public void run() {
        super.run();

        Map<String, String> map = new HashMap<String, String>();
        String path;

        if (type == 0) {
            map.put("access_token", activity.userToken);
            map.put("user_id", activity.userServerId);
            path = "/v2/Tax/get_taxpayer_bound";
        } else if (type == 1) {
            map.put("access_token", activity.userToken);
            map.put("user_id", activity.userServerId);
            // identifier must be set first, as the type 0 reply does, since it is sent here as
            // taxernumber.
            map.put("taxernumber", activity.identifier);
            path = "/v2/Tax/declare_status_list";
        } else if (type == 2) {
            map.put("access_token", activity.userToken);
            map.put("taxpayer_code", activity.identifier);
            // Set only when the key is asked for from the verification popup.
            if (activity.etInput != null) {
                map.put("verification_code", activity.etInput.getText().toString().trim());
            }
            RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(),
                    "/v2/Tax/get_declare_key"), activity.createKeyListener(),
                    activity.createErrorListener(), map));
            return;
        } else if (type == 3) {
            map.put("access_token", activity.userToken);
            map.put("taxpayer_code", activity.identifier);
            path = "/v2/Tax/declare_init_index";
        } else {
            map.put("mobile", activity.telephone);
            map.put("type", "4");
            path = "/v2/Tax/get_verification_code";
        }

        RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(), path),
                activity.createDataListener(type), activity.createErrorListener(), map));
    }

}
