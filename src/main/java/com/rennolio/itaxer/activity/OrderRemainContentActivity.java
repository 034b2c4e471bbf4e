/*
 * Shows one reminder, found through the remind_id and reservation_id extras. onCreate binds the
 * views, and loadDetail then requests the detail; showForm requests the form list for the same
 * reservation. Both go through send, which adds the token and reservation id and uses fresh
 * OrderRemainContentResponseListener and error listener objects. requestType must therefore be set
 * before each send, so the response listener can tell the two replies apart.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Map;

/**
 * 提醒内容：显示一条预约提醒的详情；可查看需要填写的表单（requestType 1）或去评价。
 */
public class OrderRemainContentActivity extends BaseActivity {

	public static OrderRemainContentActivity instance = null;

	ProgressDialog progressDialog;

	/**
	 * 0 loads the reminder detail, 1 loads the form images; the response listener reads it.
	 */
	int requestType = 0;

	String remindId;

	String reservationId;

	OrderBean orderBean;

	String checkForm;

	List<OrderBean> imageList;

	EtaxApplication urlConfig;

	LinearLayout contentLayout;

	LinearLayout imageContainer;

	LinearLayout commentsLayout;

	TextView commentsView;

	TextView titleView;

	TextView orderNoView;

	TextView taxView;

	TextView serviceView;

	TextView timeView;

	TextView reasonLabel;

	TextView reasonView;

	private TextView retryView;

	private String userToken;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_remain_content);
		initViews();
		// Runs after initViews, because send needs userToken, reservationId and urlConfig, which
		// initViews sets.
		loadDetail();
	}

	private void initViews() {
		instance = this;
		urlConfig = (EtaxApplication) getApplication();
		userToken = PrefsHelper.getInstance(getApplicationContext()).getString("userToken");
		Intent intent = getIntent();
		remindId = intent.getStringExtra("remind_id");
		reservationId = intent.getStringExtra("reservation_id");

		((TextView) findViewById(R.id.head_title)).setText("提醒内容");
		contentLayout = (LinearLayout) findViewById(R.id.remain_content_layout);
		imageContainer = (LinearLayout) findViewById(R.id.remain_content_image_container);
		commentsLayout = (LinearLayout) findViewById(R.id.remain_content_comments_layout);
		commentsView = (TextView) findViewById(R.id.remain_content_comments);
		titleView = (TextView) findViewById(R.id.remain_content_title);
		orderNoView = (TextView) findViewById(R.id.remain_content_order_no);
		taxView = (TextView) findViewById(R.id.remain_content_tax);
		serviceView = (TextView) findViewById(R.id.remain_content_service);
		timeView = (TextView) findViewById(R.id.remain_content_time);
		reasonLabel = (TextView) findViewById(R.id.remain_content_reason_label);
		reasonView = (TextView) findViewById(R.id.remain_content_reason);
		retryView = (TextView) findViewById(R.id.remain_content_retry);
		retryView.setOnClickListener(new OrderRemainContentClickListener(this));
	}

	/**
	 * 加载提醒详情
	 */
	final void loadDetail() {
		requestType = 0;
		Map<String, String> map = new HashMap<String, String>();
		// Only the detail request adds remind_id. With the two keys that send adds, it carries
		// three parameters, while the form request carries two.
		map.put("remind_id", remindId);
		send("/v2/Tax/reservation_remind_detail", map);
	}

	/**
	 * Called once the detail is shown: the retry hint is no longer needed.
	 */
	final void refreshContent() {
		// Hides the retry text. Nothing in this class shows it again.
		retryView.setVisibility(View.GONE);
	}

	/**
	 * 查看表单
	 */
	public void showForm(View v) {
		requestType = 1;
		// A new mutable map is passed because send puts its keys into the caller's map.
		send("/v2/Tax/reservation_form_list", new HashMap<String, String>());
	}

	/**
	 * Writes access_token and reservation_id into the given map, which must be mutable. Offline,
	 * it shows a toast and opens no dialog.
	 */
	private void send(String path, Map<String, String> map) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// A new dialog is opened for each request and replaces the reference in the field.
			progressDialog = DialogUtils.showLoadingDialog(this);
			map.put("access_token", userToken);
			map.put("reservation_id", reservationId);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(urlConfig.getDomain(), path),
					new OrderRemainContentResponseListener(this), new OrderRemainContentErrorListener(this), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}
}
