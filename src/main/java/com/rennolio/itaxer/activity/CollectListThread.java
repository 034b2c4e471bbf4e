/*
 * Fetches one page of the user's favorites list on a background thread by sending a request with
 * form parameters, and replies go to the listeners the activity supplies. The mode given at
 * construction only decides which value is stored in the activity's pageOffset before sending.
 * Modes 1 to 4 all send the same parameters, built from the activity's token, server id and
 * current pageNumber.
 */
package com.rennolio.itaxer.activity;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;

import java.util.HashMap;
import java.util.Map;

class CollectListThread extends Thread {
    final UserCenterCollectActivity activity;
    /**
     * Picks the branch in run(); only 1 to 4 send anything, and any other value makes run() return
     * without touching the activity.
     */
    private int mode = 0 ;
    public CollectListThread(UserCenterCollectActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        super.run();
        if(mode == 1) {
            // Written on this worker thread, before the request is queued, so it is already set
            // whenever a reply reaches the activity's listeners.
            activity.pageOffset = 1;
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.token);
            params.put("user_id", activity.serverId);
            params.put("province", "山西省");
            params.put("pagesize", "10");
            // Read from the activity when run() executes, not at construction; concatenating with
            // an empty string turns a page number of 3 into "3".
            params.put("pagenumber", "" + activity.pageNumber);
            // Only builds and hands off the request; success or failure arrives later through the
            // activity's listeners, not as a result here.
            RequestSender.send(RequestBuilder.build(
                    "https://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=get_favorite_list",
                    activity.successListener(), activity.errorListener(), params));
        }else if(mode == 2) {
            activity.pageOffset = 2;
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.token);
            params.put("user_id", activity.serverId);
            params.put("province", "山西省");
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(
                    "https://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=get_favorite_list",
                    activity.successListener(), activity.errorListener(), params));
        }else if(mode == 3) {
            activity.pageOffset = 3;
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.token);
            params.put("user_id", activity.serverId);
            params.put("province", "山西省");
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(
                    "https://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=get_favorite_list",
                    activity.successListener(), activity.errorListener(), params));
        }else if(mode == 4) {
            activity.pageOffset = 4;
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", activity.token);
            params.put("user_id", activity.serverId);
            params.put("province", "山西省");
            params.put("pagesize", "10");
            params.put("pagenumber", "" + activity.pageNumber);
            RequestSender.send(RequestBuilder.build(
                    "https://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=get_favorite_list",
                    activity.successListener(), activity.errorListener(), params));
        }
    }
}
