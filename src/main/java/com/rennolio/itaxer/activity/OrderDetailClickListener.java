/*
 * Routes clicks on the order detail screen by view id. The fail, success-evaluation and cancel
 * buttons store action code 1, 2 or 3 on the activity and open its confirm dialog. The done button
 * closes this screen and any open success-assess screen. The three satisfaction options set
 * evaluateStatus and swap the option backgrounds.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.rennolio.itaxer.R;

//处理订单详细界面各种点击事件。
class OrderDetailClickListener implements View.OnClickListener {
	final OrderRecordDetailActivity activity;

	OrderDetailClickListener(OrderRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_detail_success_eva_confirm_btn:
			// When this confirmation succeeds, action 2 tells the detail handler to mark the order
			// evaluated and close both screens.
			activity.action = 2;
			activity.createConfirmDialog(activity.action);
			break;
		case R.id.order_detail_done_btn:
			if (OrderDetailSuccessAssessActivity.instance != null) {
				OrderDetailSuccessAssessActivity.instance.finish();
			}
			activity.finishWithAnimation();
			break;
		case R.id.order_detail_fail_btn:
			activity.action = 1;
			activity.createConfirmDialog(activity.action);
			break;
		case R.id.order_detail_cancel_btn:
			activity.action = 3;
			activity.createConfirmDialog(activity.action);
			break;
		// The detail handler copies evaluateStatus "1", "2" or "3" onto the list item when action
		// 2 succeeds. Until an option is tapped, this listener leaves it as it was.
		case R.id.service_attitude_very_statisfied:
			activity.evaluateStatus = "1";
			activity.optionFirst.setBackgroundResource(R.drawable.satis_dis_option_hl);
			activity.optionSecond.setBackgroundResource(R.drawable.satis_dis_option_n);
			activity.optionThird.setBackgroundResource(R.drawable.satis_dis_option_n_rd);
			break;
		case R.id.service_attitude_statisfied:
			activity.evaluateStatus = "2";
			activity.optionFirst.setBackgroundResource(R.drawable.satis_dis_option_hl_rd);
			activity.optionSecond.setBackgroundResource(R.drawable.satis_dis_option_hl_md);
			activity.optionThird.setBackgroundResource(R.drawable.satis_dis_option_n_rd);
			break;
		case R.id.service_attitude_disstatisfied:
			activity.evaluateStatus = "3";
			activity.optionFirst.setBackgroundResource(R.drawable.satis_dis_option_hl_rd);
			activity.optionSecond.setBackgroundResource(R.drawable.satis_dis_option_n);
			activity.optionThird.setBackgroundResource(R.drawable.satis_dis_option_hl_2rd);
			break;
		}
	}

}
