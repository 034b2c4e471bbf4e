/*
 * Handles the reply to an assessment submission. On success it closes the related order screens,
 * marks the order in OrderMyActivity's list as state "6" and finishes itself; otherwise it shows a
 * failure toast.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

class OrderAssessResponseListener implements Response.Listener {
    final OrderAssessActivity activity;

    OrderAssessResponseListener(OrderAssessActivity activity) {
        this.activity = activity;
    }

    public void handleAssessResult(JSONObject response) {
        DialogUtils.dismissDialog(this.activity.progressDialog);
        // A missing code reads as -1, so only an explicit 0 counts as success.
        if(response.optInt("code", -1) == 0) {
            // The list entry is updated only when the result screen is open; activity.position is
            // the orders index that screen was opened with.
            if(OrderMyResultActivity.instance != null) {
                OrderMyResultActivity.instance.finish();
                OrderMyActivity.instance.orders.get(this.activity.position).setOrderState("6");
                OrderMyActivity.instance.adapter.notifyDataSetChanged();
            }

            if(OrderRemainActivity.instance != null) {
                OrderRemainActivity.instance.finish();
            }

            if(OrderRemainContentActivity.instance != null) {
                OrderRemainContentActivity.instance.finish();
            }

            this.activity.finish();
            // The exit animation is applied right after finish(), since overridePendingTransition
            // must follow it to take effect.
            this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_in);
            ToastUtil.show(this.activity, "评价成功", R.drawable.success, 0);
        } else {
            // Any code other than 0 ends here with the "assessment failed" toast; the screen stays
            // open.
            ToastUtil.show(this.activity, "评价失败", R.drawable.error, 0);
        }

    }

    public void onResponse(Object object) {
        handleAssessResult((JSONObject)object);
    }
}
