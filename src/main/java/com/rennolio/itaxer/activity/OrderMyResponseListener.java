/*
 * Turns order-list replies into OrderBean rows for OrderMyActivity, choosing what to do by the
 * reply code and the loadMode set by OrderMyRequestThread. Mode 0 builds a new adapter and item
 * click listener, mode 1 replaces the list, and mode 2 appends the next page. Codes 10119 and
 * 10000 and other failures show toasts. Every branch except the mode-0 success stops the refresh
 * indicator, and the pull mode is widened once more than nine orders are held.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderListAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderMyResponseListener implements Response.Listener {
    final OrderMyActivity activity;

    OrderMyResponseListener(OrderMyActivity activity) {
        this.activity = activity;
    }

    public void handleOrderListResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        // A missing code reads as -1 and falls through to the final branch.
        if(response.optInt("code", -1) == 0 && activity.loadMode == 0) {
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                // Each item maps to one OrderBean: reservation_id, tax_name as orderTax, item_name
                // as service, reservation_status as state, date as time, reservation_number as
                // number and reject_reason as failure reason. optString does not throw on absent
                // keys.
                for(int i = 0; i < items.length(); ++i) {
                    OrderBean bean = new OrderBean();

                    try {
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setOrderTax(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        activity.orders.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The adapter and click listener are created only when the first load returns
                // items; the refresh and next-page branches call notifyDataSetChanged on this
                // adapter.
                activity.adapter = new OrderListAdapter(activity.getApplicationContext(), activity.orders);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new OrderMyItemClickListener(this.activity));
            } else {
                // An empty first page leaves the list without an adapter and shows a "no data to
                // request" toast.
                ToastUtil.show(activity, "没有可请求的数据", R.drawable.success, 0);
            }
        } else if(response.optInt("code", -1) == 0 && activity.loadMode == 1) {
            // The list is cleared before parsing, so a refresh that returns no items empties it.
            activity.orders.clear();
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    OrderBean bean = new OrderBean();

                    try {
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setOrderTax(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        activity.orders.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // onRefreshComplete() is called on every branch that came from a pull so the refresh indicator stops.
            activity.pullToRefreshView.onRefreshComplete();
            // The adapter is notified after the list was cleared and refilled, and a "refresh
            // complete" toast follows.
            activity.adapter.notifyDataSetChanged();
            ToastUtil.show(activity, "刷新完成", R.drawable.success, 0);
        } else if(response.optInt("code", -1) == 0 && activity.loadMode == 2) {
            // The next page is appended after the existing orders. An empty page changes nothing
            // but still stops the indicator.
            JSONArray items = response.optJSONArray("items");
            if(items != null && items.length() != 0) {
                for(int i = 0; i < items.length(); ++i) {
                    OrderBean bean = new OrderBean();

                    try {
                        JSONObject item = (JSONObject)items.get(i);
                        bean.setReservationId(item.optString("reservation_id"));
                        bean.setOrderTax(item.optString("tax_name"));
                        bean.setOrderService(item.optString("item_name"));
                        bean.setOrderState(item.optString("reservation_status"));
                        bean.setOrderTime(item.optString("date"));
                        bean.setOrderNo(item.optString("reservation_number"));
                        bean.setOrderFailureReason(item.optString("reject_reason"));
                        activity.orders.add(bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            activity.pullToRefreshView.onRefreshComplete();
            activity.adapter.notifyDataSetChanged();
        } else if(response.optInt("code", -1) == 10119) {
            ToastUtil.show(activity, response.optString("message"), R.drawable.error, 0);
            activity.pullToRefreshView.onRefreshComplete();
        } else if(response.optInt("code", -1) == 10000 && activity.loadMode == 0) {
            ToastUtil.show(activity, response.optString("message"), R.drawable.success, 0);
            activity.pullToRefreshView.onRefreshComplete();
        } else if(response.optInt("code", -1) == 10000 && activity.loadMode == 2) {
            ToastUtil.show(activity, "已加载全部", R.drawable.success, 0);
            activity.pullToRefreshView.onRefreshComplete();
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(activity, "没有获取到数据", R.drawable.error, 0);
            activity.pullToRefreshView.onRefreshComplete();
        }

        // The page size is 10, so a full first page of 10 orders gives size 10 > 9 and switches
        // the pull mode to BOTH; nothing here switches it back.
        if(activity.orders.size() > 9) {
            activity.pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    public void onResponse(Object response) {
        handleOrderListResponse((JSONObject)response);
    }
}
