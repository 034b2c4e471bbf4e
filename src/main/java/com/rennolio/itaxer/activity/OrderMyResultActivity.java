/*
 * Shows one reservation taken from the intent's OrderBean and sends requests about it. init fills
 * the tax, service and time views from the bean and at once requests the detail. cancelOrder sends
 * a cancel for the same reservation_id. Both go through send after setting actionType, so the
 * shared OrderMyResultResponseListener can tell the replies apart. The views for the reservation
 * number, reason and contacts are left for that listener to fill.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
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

import org.json.JSONObject;

/**
 * 预约结果：显示一条预约的详情（预约号、处理意见），可取消预约或评价。
 */
public class OrderMyResultActivity extends BaseActivity {

	public static OrderMyResultActivity instance = null;

	private TextView titleView;

	private TextView taxView;

	private TextView serviceView;

	private TextView timeView;

	TextView reservationNoView;

	TextView reasonView;

	TextView taxpayerView;

	TextView linkmanView;

	TextView phoneView;

	/**
	 * The three order fields below are copied from the bean in init and stay fixed after that.
	 */
	String orderTaxpayer;

	String orderLinkman;

	String orderTelephone;

	ProgressDialog progressDialog;

	/**
	 * 0 loads the detail, 1 cancels the reservation; the response listener reads it.
	 */
	int actionType = 0;

	/**
	 * Index of this reservation in OrderMyActivity.orders, as the item click listener passed it.
	 */
	int position = 0;

	/**
	 * Required: init reads it from the "orderBean" extra and calls its getters at once, so a
	 * missing extra fails there.
	 */
	private OrderBean orderBean;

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
		setContentView(R.layout.order_my_result);
		init();
	}

	private void init() {
		instance = this;
		app = (EtaxApplication) getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		Intent intent = getIntent();
		orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
		// Falls back to 0 when the caller passes no position.
		position = intent.getIntExtra("position", 0);
		orderTaxpayer = orderBean.getOrderTaxer();
		orderLinkman = orderBean.getOrderLinkMan();
		orderTelephone = orderBean.getOrderTelephone();

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("预约详情");
		taxView = (TextView) findViewById(R.id.order_result_tax);
		serviceView = (TextView) findViewById(R.id.order_result_service);
		timeView = (TextView) findViewById(R.id.order_result_time);
		reservationNoView = (TextView) findViewById(R.id.order_result_reservation_no);
		reasonView = (TextView) findViewById(R.id.order_result_reason);
		taxpayerView = (TextView) findViewById(R.id.order_result_taxpayer);
		linkmanView = (TextView) findViewById(R.id.order_result_linkman);
		phoneView = (TextView) findViewById(R.id.order_result_phone);
		taxView.setText(orderBean.getOrderTax());
		serviceView.setText(orderBean.getOrderService());
		timeView.setText(orderBean.getOrderTime());

		// Set before send, so the reply to the first request is read as a detail.
		actionType = 0;
		send("/v2/Tax/reservation_detail");
	}

	private Listener<JSONObject> createSuccessListener() {
		return new OrderMyResultResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new OrderMyResultErrorListener(this);
	}

	/**
	 * Posts access_token, user_id and reservation_id to the given path. Offline, it shows a toast
	 * and opens no dialog.
	 */
	private void send(String path) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// A new dialog is opened for each request and replaces the reference kept in the
			// field.
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", userToken);
			map.put("user_id", userServerId);
			map.put("reservation_id", orderBean.getReservationId());
			// Fresh listener objects are made for each request. They read actionType from the
			// activity.
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), path),
					createSuccessListener(), createErrorListener(), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Reuses send with actionType 1, so the same response listener handles the cancel reply.
	 */
	public void cancelOrder(View v) {
		actionType = 1;
		send("/v2/Tax/reservation_cancel");
	}

	/**
	 * Sends nothing itself. It passes the reservation id and list position on to
	 * OrderAssessActivity.
	 */
	public void assessOrder(View v) {
		Intent intent = new Intent(getApplicationContext(), OrderAssessActivity.class);
		intent.putExtra("reservation_id", orderBean.getReservationId());
		intent.putExtra("position", position);
		startActivity(intent);
		applyEnterAnimation();
	}
}
