/*
 * Turns the server's collected-article list into HelperBeans in activity.helpers, with pageOffset
 * choosing how. Offset 1 appends and installs a fresh HelperAdapter3 and click listener; offset 2
 * replaces the contents; offset 3 appends to the end. Every path dismisses the progress dialog and
 * finishes the refresh indicator. A non-zero or missing code (optInt gives -1) shows the server
 * message, but only for offset 1. Offsets 2 and 3 call activity.adapter, so an offset 1 response
 * must have set it first.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.HelperAdapter3;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DateFormats;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CollectListResponseListener implements Listener<JSONObject> {
    final UserCenterCollectActivity activity;

    CollectListResponseListener(UserCenterCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        if(response.optInt("code",-1) == 0 && activity.pageOffset==1){
            JSONArray array = response.optJSONArray("items");
            if (array !=null && array.length()!=0){
                for(int i=0;i < array.length();i++){
                    // Each item maps aid, publisher, title and url straight onto the bean, and a
                    // missing key becomes optString's empty string. ctime must be a numeric
                    // string: Long.parseLong throws NumberFormatException on empty or non-numeric
                    // text, and the remaining items are then not read.
                    JSONObject obj = (JSONObject)array.opt(i);
                    HelperBean helperBean = new HelperBean();
                    helperBean.setArticle_id(obj.optString("aid"));
                    helperBean.setTax_name(obj.optString("publisher"));
                    helperBean.setArticleTitle(obj.optString("title"));
                    helperBean.setUrl(obj.optString("url"));
                    helperBean.setCtime(DateFormats.formatDateTime(Long.parseLong(obj.optString("ctime"))));
                    activity.helpers.add(helperBean);
                }
            }else {
                // An empty or absent items array still gets the adapter below, so the list shows
                // whatever helpers already held.
                ToastUtil.show(activity, "没有可请求的数据", R.drawable.toook,
                        Toast.LENGTH_SHORT);
            }

            activity.adapter = new HelperAdapter3(
                    activity.getApplicationContext(), activity.helpers);
            activity.listView.setAdapter(activity.adapter);
            activity.listView
                    .setOnItemClickListener(new CollectItemClickListener(activity,
                            activity.helpers));
        }else if(response.optInt("code",-1) == 0 && activity.pageOffset==2) {
            // Clearing before parsing leaves exactly the returned items: a reply with 3 items
            // gives 3 rows, and a reply with none empties the list.
            activity.helpers.clear();
            JSONArray array = response.optJSONArray("items");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.opt(i);
                    HelperBean helperBean = new HelperBean();
                    helperBean.setArticle_id(obj.optString("aid"));
                    helperBean.setTax_name(obj.optString("publisher"));
                    helperBean.setArticleTitle(obj.optString("title"));
                    helperBean.setUrl(obj.optString("url"));
                    helperBean.setCtime(DateFormats.formatDateTime(Long.parseLong(obj.optString("ctime"))));
                    activity.helpers.add(helperBean);
                }
            }
            activity.refreshList.onRefreshComplete();
            activity.adapter.notifyDataSetChanged();
        }else if(response.optInt("code",-1) == 0 && activity.pageOffset==3) {
            // Existing rows are kept, so 10 rows plus 5 returned items gives 15.
            JSONArray array = response.optJSONArray("items");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.opt(i);
                    HelperBean helperBean = new HelperBean();
                    helperBean.setArticle_id(obj.optString("aid"));
                    helperBean.setTax_name(obj.optString("publisher"));
                    helperBean.setArticleTitle(obj.optString("title"));
                    helperBean.setUrl(obj.optString("url"));
                    helperBean.setCtime(DateFormats.formatDateTime(Long.parseLong(obj.optString("ctime"))));
                    activity.helpers.add(helperBean);
                }
            }
            activity.refreshList.onRefreshComplete();
            activity.adapter.notifyDataSetChanged();
        }else {
            if (activity.pageOffset == 1) {
                ToastUtil.show(activity, response.optString("message"), R.drawable.error, Toast.LENGTH_SHORT);
            }
        }
        // Runs on every path, including the error branch, so the refresh header always finishes.
        activity.refreshList.onRefreshComplete();
    }
}
