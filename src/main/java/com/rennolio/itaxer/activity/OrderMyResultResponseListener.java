/*
 * Handles replies on the order result screen, branching on the activity's actionType. With
 * actionType 0, a success fills in the reservation number, reason and contact fields. With
 * actionType 1, a success removes the order from OrderMyActivity's list and closes the screen,
 * while a failure shows a toast.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

class OrderMyResultResponseListener implements Response.Listener {
    final OrderMyResultActivity activity;

    OrderMyResultResponseListener(OrderMyResultActivity activity) {
        this.activity = activity;
    }

    public void handleCancelResponse(JSONObject response) {
        DialogUtils.dismissDialog(activity.progressDialog);
        OrderBean bean;
        // The bean only carries the two reply fields to the views; it is not stored anywhere.
        if (response.optInt("code", -1) == 0 && activity.actionType == 0) {
            bean = new OrderBean();
            bean.setOrderNo(response.optString("reservation_no"));
            bean.setOrderFailureReason(response.optString("reason"));
            // The reservation number and reason views are each hidden when the reply leaves them
            // empty, and shown with the text otherwise.
            if (TextUtils.isEmpty(bean.getOrderNo())) {
                activity.reservationNoView.setVisibility(View.GONE);
            } else {
                activity.reservationNoView.setVisibility(View.VISIBLE);
                activity.reservationNoView.setText(bean.getOrderNo());
            }

            if (TextUtils.isEmpty(bean.getOrderFailureReason())) {
                activity.reasonView.setVisibility(View.GONE);
            } else {
                activity.reasonView.setVisibility(View.VISIBLE);
                activity.reasonView.setText(bean.getOrderFailureReason());
            }

            // The contact fields come from values already held on the activity, not from the
            // reply.
            activity.taxpayerView.setText(activity.orderTaxpayer);
            activity.linkmanView.setText(activity.orderLinkman);
            activity.phoneView.setText(activity.orderTelephone);
        }

        // Failures with actionType 0 show nothing here.
        if (response.optInt("code", -1) == 0 && activity.actionType == 1) {
            ToastUtil.show(activity, "取消预约成功", R.drawable.success, 0);
            // Removes the item at activity.position, the index the item click listener passed.
            OrderMyActivity.instance.orders.remove(activity.position);
            // The adapter is notified after the removal so the list view matches orders.
            OrderMyActivity.instance.adapter.notifyDataSetChanged();
            activity.finish();
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_in);
        } else if (activity.actionType == 1) {
            ToastUtil.show(activity, "取消预约失败", R.drawable.error, 0);
        }

    }

    public void onResponse(Object response) {
        handleCancelResponse((JSONObject)response);
    }
}
