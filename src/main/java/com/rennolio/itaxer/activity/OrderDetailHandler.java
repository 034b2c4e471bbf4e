/*
 * Applies the activity's pending action to an order after the detail response listener posts a
 * successful reply, and first toasts the reply's message. Action 1 marks the item state "2" and
 * opens the success-assess screen. Action 2 marks it "3" with the chosen evaluation and closes
 * both screens. Any other action marks it "5" and closes this screen. The list item is found by
 * the position this screen was started with.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;

//订单评估和关闭
@SuppressLint("HandlerLeak")
class OrderDetailHandler extends Handler {
	final OrderRecordDetailActivity activity;

	OrderDetailHandler(OrderRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject record = (JSONObject) msg.obj;
		ToastUtil.show(activity, record.optString("message"),
				R.drawable.ic_message_happy, Toast.LENGTH_SHORT);
		// tax stays null when the list activity is gone; action 1 then uses this screen's own item,
		// actions 2 and 3 check for it.
		OrderBean tax = null;
		// position must still index the same entry in the list activity's orderList, or a
		// different order is changed.
		if (OrderRecordActivity.instance != null) {
			tax = OrderRecordActivity.instance.orderList
					.get(activity.position);
		}

		if (activity.action == 1) {
			if (tax == null) {
				tax = activity.taxItem;
			}
			tax.setOrderState("2");
			Intent intent = new Intent(activity.getApplicationContext(),
					OrderDetailSuccessAssessActivity.class);
			intent.putExtra("tax_item", tax);
			intent.putExtra("position", activity.position);
			activity.startActivity(intent);
			activity.applyEnterAnimation();

		} else if (activity.action == 2) {
			if (tax != null) {
				tax.setOrderState("3");
				tax.setEvaluate_status(activity.evaluateStatus);
				OrderRecordActivity.instance.adapter.notifyDataSetChanged();
			}
			if (OrderDetailSuccessAssessActivity.instance != null) {
				OrderDetailSuccessAssessActivity.instance.finish();
			}
			activity.finish();
		} else {
			if (tax != null) {
				tax.setOrderState("5");
				OrderRecordActivity.instance.adapter.notifyDataSetChanged();
			}
			activity.finish();
		}
	}
}
