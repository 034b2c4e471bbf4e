/*
 * Shows one reservation record from the tax_item extra and lets the user act on it. init fills the
 * views, shows one area by the record's state and gives every button and satisfaction option one
 * shared OrderDetailClickListener. The confirm dialog's positive button calls sendAction, which
 * posts the action and evaluateStatus fields as they stand at that moment. The reply goes to
 * OrderDetailHandler. OrderDetailSuccessAssessActivity extends this class without changes.
 */
package com.rennolio.itaxer.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约记录详情：待办理的记录可办结（action 1）或取消（action 3），待评价的记录选择满意度后提交评价（action 2）。
 */
public class OrderRecordDetailActivity extends BaseActivity {

	private TextView titleView;

	ProgressDialog progressDialog;

	/**
	 * Created with the field, so it is bound to this activity before onCreate runs.
	 */
	Handler handler = new OrderDetailHandler(this);

	/**
	 * 1 finish, 2 evaluate, 3 cancel; set by the click listener before the confirm dialog.
	 */
	int action = 0;

	/**
	 * "1" very satisfied, "2" average, "3" dissatisfied.
	 */
	String evaluateStatus = "1";

	/**
	 * Index of the record in OrderRecordActivity.orderList.
	 */
	int position = 0;

	View optionFirst;

	View optionSecond;

	View optionThird;

	/**
	 * Required: init reads it from the "tax_item" extra and calls its getters at once.
	 */
	OrderBean taxItem;

	private EtaxApplication app;

	private String userToken;

	private String userServerId;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_undetail);
		init();
	}

	private void init() {
		app = (EtaxApplication) getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		Intent intent = getIntent();
		taxItem = (OrderBean) intent.getSerializableExtra("tax_item");
		// Falls back to 0 when the caller passes no position.
		position = intent.getIntExtra("position", 0);

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("预约详情");
		((TextView) findViewById(R.id.order_detail_tax)).setText(taxItem.getTax_name());
		((TextView) findViewById(R.id.order_detail_no)).setText(taxItem.getOrderNo());
		((TextView) findViewById(R.id.order_detail_service)).setText(taxItem.getOrderService());
		((TextView) findViewById(R.id.order_detail_time)).setText(taxItem.getOrderTime() + " " + taxItem.getDateStatus());
		optionFirst = findViewById(R.id.service_attitude_very_statisfied);
		optionSecond = findViewById(R.id.service_attitude_statisfied);
		optionThird = findViewById(R.id.service_attitude_disstatisfied);

		// State "1" may be finished or cancelled, state "2" waits for an evaluation, any other
		// state can only be closed.
		String state = taxItem.getOrderState();
		// Example: for state "1", only the action area shows. For "2", only the assess area shows.
		// For any other state, or null (equals is then false), only the done button shows.
		findViewById(R.id.order_detail_action_layout).setVisibility("1".equals(state) ? View.VISIBLE : View.GONE);
		findViewById(R.id.order_detail_assess_layout).setVisibility("2".equals(state) ? View.VISIBLE : View.GONE);
		findViewById(R.id.order_detail_done_btn).setVisibility("1".equals(state) || "2".equals(state) ? View.GONE : View.VISIBLE);

		OrderDetailClickListener listener = new OrderDetailClickListener(this);
		// One listener instance serves all seven views.
		int[] ids = { R.id.order_detail_fail_btn, R.id.order_detail_cancel_btn, R.id.order_detail_success_eva_confirm_btn,
				R.id.order_detail_done_btn, R.id.service_attitude_very_statisfied, R.id.service_attitude_statisfied,
				R.id.service_attitude_disstatisfied };
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	/**
	 * The text comes from the parameter: 1 asks about finishing, 2 about evaluating, and any other
	 * value, such as 3, about cancelling. sendAction reads the field instead, so the two should
	 * match.
	 */
	final void createConfirmDialog(int action) {
		String message = action == 1 ? "确认已办理完成？" : action == 2 ? "确认提交评价？" : "确认取消预约？";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(message).setIcon(R.drawable.ic_help)
				.setPositiveButton("确定", new OrderDetailConfirmListener(this));
		// A null listener still closes the dialog when the button is pressed. Nothing is sent.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * Sends the chosen action; the reply goes to OrderDetailHandler through the response
	 * listener.
	 */
	final void sendAction() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The dialog is kept in the field, so the response side can close it.
			progressDialog = DialogUtils.showLoadingDialog(this, "正在提交数据,请稍后");
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", userToken);
			map.put("user_id", userServerId);
			map.put("reservation_id", taxItem.getReservationId());
			// For example, action 3 is sent as "3".
			map.put("action", String.valueOf(action));
			// Sent with every action, not just evaluations. It is "1" unless something changes it.
			map.put("evaluate_status", evaluateStatus);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/update_reservation_status"),
					new OrderDetailResponseListener(this), new OrderDetailErrorListener(this), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}
}
