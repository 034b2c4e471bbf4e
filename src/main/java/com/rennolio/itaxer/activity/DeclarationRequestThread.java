/*
 * Sends one declaration request off the UI thread, chosen by requestType, after recording the
 * choice in activity.pageIndex so the shared response listener knows which reply it is reading.
 * All three requests go to paths on the app's current domain with fresh success and error
 * listeners from the activity.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

// Request thread for declaration related pages
class DeclarationRequestThread extends Thread {

    final CopyOfDeclarationActivity activity;

    /**
     * 0 fetches the bound taxpayer, 1 the declaration index for the identifier, 2 a verification
     * code; other values send nothing.
     */
    int requestType;


    public DeclarationRequestThread(CopyOfDeclarationActivity owner, int type) {
        activity = owner;
        requestType = type;
    }


    @Override
    public void run() {
        super.run();

        if (requestType == 1) {
            // pageIndex is set before sending because the response listener reads it when the
            // reply arrives.
            activity.pageIndex = 1;

            Map<String, String> map = new HashMap<String, String>();

            map.put("access_token", activity.userToken);
            map.put("taxpayer_code", activity.identifier);

            RequestSender.send(RequestBuilder.build(UrlBuilder
                    .build(activity.app.getDomain(),
                            "/v2/Tax/declare_init_index"), activity
                    .createSuccessListener(), activity
                    .createErrorListener(), map));
        } else if (requestType == 0) {
            activity.pageIndex = 0;

            Map<String, String> map = new HashMap<String, String>();

            map.put("access_token", activity.userToken);
            map.put("user_id", activity.userServerId);

            RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(),
                            "/v2/Tax/get_taxpayer_bound"), activity
                    .createSuccessListener(), activity
                    .createErrorListener(), map));
        } else if (requestType == 2) {
            activity.pageIndex = 2;

			// Only the mobile number and a fixed type are sent here; unlike the other two
			// requests, no access token goes with it.
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile",activity.telephone);
			map.put("type", "4");

			RequestSender.send(RequestBuilder.build(UrlBuilder.build(activity.app.getDomain(),"/v2/Tax/get_verification_code"),
					activity.createSuccessListener(),activity.createErrorListener(), map));
        }
    }

}
