/*
 * Turns order record replies into OrderBean rows for OrderRecordActivity, branching on the reply
 * code and the activity's loadMode. Mode 0 fills orderList and sets the adapter and item click
 * listener, mode 1 clears and refills the list, and mode 2 appends more rows. A failed reply shows
 * the server's message only in mode 0, and the refresh indicator is stopped after every reply.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderDetailAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderRecordResponseListener implements Response.Listener {
    final OrderRecordActivity activity;

    OrderRecordResponseListener(OrderRecordActivity activity) {
        this.activity = activity;
    }

    public void handleRecordResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        OrderBean bean;
        // A missing code reads as -1, so only an explicit 0 is parsed.
        if(response.optInt("code", -1) == 0 && activity.loadMode == 0) {
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    bean = new OrderBean();

                    try {
                        // Unlike the order list, tax_name goes to setTax_name, and evaluate_status
                        // and a morning/afternoon label are also kept.
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setTax_name(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        bean.setEvaluate_status(item.optString("evaluate_status"));
                        // A datestatus of "0" becomes 上午 (morning); any other value becomes 下午
                        // (afternoon).
                        if(item.optString("datestatus").equals("0")) {
                            bean.setDateStatus("上午");
                        } else {
                            bean.setDateStatus("下午");
                        }

                        // An item whose get throws JSONException is logged and skipped.
                        activity.orderList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    activity.adapter = new OrderDetailAdapter(activity.getApplicationContext(), activity.orderList);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setOnItemClickListener(new OrderRecordItemClickListener(this.activity));
                }
            }else {
                // An empty first reply shows a "no data to request" toast with the success icon
                // and sets no adapter.
                ToastUtil.show(activity, "没有可请求的数据", R.drawable.success, 0);
            }

        } else if(response.optInt("code", -1) == 0 && activity.loadMode == 1) {
            // A refresh clears the list first; the adapter is notified whether or not the reply
            // has items.
            activity.orderList.clear();
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    bean = new OrderBean();

                    try {
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setTax_name(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        bean.setEvaluate_status(item.optString("evaluate_status"));
                        if(item.optString("datestatus").equals("0")) {
                            bean.setDateStatus("上午");
                        } else {
                            bean.setDateStatus("下午");
                        }

                        activity.orderList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The null check covers a refresh that arrives when the first load never created an
            // adapter.
            if(activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if(response.optInt("code", -1) == 0 && activity.loadMode == 2) {
            // Next-page rows are appended after the existing ones; an empty page leaves the list
            // as it was.
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    bean = new OrderBean();

                    try {
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setTax_name(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        bean.setEvaluate_status(item.optString("evaluate_status"));
                        if(item.optString("datestatus").equals("0")) {
                            bean.setDateStatus("上午");
                        } else {
                            bean.setDateStatus("下午");
                        }

                        activity.orderList.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if(activity.loadMode == 0) {
            ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
        }

        // This runs for every reply, including a first load, so a pull never leaves the indicator
        // spinning.
        activity.refreshView.onRefreshComplete();
    }

    public void onResponse(Object response) {
        handleRecordResponse((JSONObject)response);
    }
}
