/*
 * Shows a service point's live detail. onCreate reads the MapPoint passed as the "tax_item" extra
 * and finds every view in initViews; loadDetail then sends the point's id and code to
 * /v2/Tax/psm_dt_detail, and PositionDetailResponseListener and PositionDetailErrorListener handle
 * the reply. With no network it only shows a toast, and the views stay empty. flowNums, flowDays
 * and chartContainer are package-visible for the chart, and a tap on the location view goes to
 * PositionDetailClickListener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大厅详情：排队人数、已办人数、平均等候时间、窗口数等，以及近期人流量图表；点击地址查看地图。
 */
public class PositionDetailActivity extends BaseActivity {

	/**
	 * Must be present in the intent: loadDetail calls getId and getCode on it without a null
	 * check.
	 */
	MapPoint taxItem;

	ProgressDialog progressDialog;

	TextView taxNameView;

	TextView listNumView;

	TextView doneNumView;

	TextView avgTimeView;

	TextView winNumView;

	TextView workTimeView;

	TextView phoneView;

	TextView addressView;

	TextView locationView;

	TextView distanceView;

	/**
	 * flowNums and flowDays start empty and are not filled in this class.
	 */
	List<Integer> flowNums = new ArrayList<Integer>();

	List<String> flowDays = new ArrayList<String>();

	LinearLayout chartContainer;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_detail);
		taxItem = getIntent().getParcelableExtra("tax_item");
		// initViews runs first, so the views exist before any reply can arrive.
		initViews();
		loadDetail();
	}

	private void initViews() {
		((TextView) findViewById(R.id.head_title)).setText("大厅详情");
		taxNameView = (TextView) findViewById(R.id.position_detail_name);
		listNumView = (TextView) findViewById(R.id.position_detail_list_num);
		doneNumView = (TextView) findViewById(R.id.position_detail_done_num);
		avgTimeView = (TextView) findViewById(R.id.position_detail_avg_time);
		winNumView = (TextView) findViewById(R.id.position_detail_win_num);
		workTimeView = (TextView) findViewById(R.id.position_detail_work_time);
		phoneView = (TextView) findViewById(R.id.position_detail_phone);
		addressView = (TextView) findViewById(R.id.position_detail_address);
		locationView = (TextView) findViewById(R.id.position_detail_location);
		distanceView = (TextView) findViewById(R.id.position_detail_distance);
		chartContainer = (LinearLayout) findViewById(R.id.position_detail_chart);
		locationView.setOnClickListener(new PositionDetailClickListener(this));
	}

	private void loadDetail() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The loading dialog is shown only when a request is actually sent.
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("dt_id", taxItem.getId());
			params.put("org_id", taxItem.getCode());
			// The URL joins the application's domain with the path, so the host is whatever
			// getDomain returns.
			String url = UrlBuilder.build(((EtaxApplication) getApplication()).getDomain(), "/v2/Tax/psm_dt_detail");
			RequestSender.send(RequestBuilder.build(url, new PositionDetailResponseListener(this),
					new PositionDetailErrorListener(this), params));
		} else {
			// Without a network nothing is requested and no dialog opens, so the screen keeps its
			// empty views.
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}
}
