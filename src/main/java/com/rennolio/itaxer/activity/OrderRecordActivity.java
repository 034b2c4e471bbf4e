/*
 * Lists reservation records. initViews reads the token and server user id from preferences, wires
 * a list that can be pulled from either end, opens a loading dialog and starts
 * OrderRecordStatusThread for page 1. The thread and the listeners from the two factory methods
 * get this activity and work through its package-visible fields.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderDetailAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 预约记录：分页列出预约办理记录（去办理、去评价、已评价、已过期、已取消），点击查看详情。
 */
public class OrderRecordActivity extends BaseActivity {

	/**
	 * Static handle so the detail screen can update the row it changed.
	 */
	public static OrderRecordActivity instance = null;

	private TextView titleView;

	PullToRefreshBase<ListView> refreshView;

	ListView listView;

	OrderDetailAdapter adapter;

	/**
	 * Created with the activity, so it is never null before the first reply arrives.
	 */
	List<OrderBean> orderList = new ArrayList<OrderBean>();

	ProgressDialog progressDialog;

	/**
	 * 0 first load, 1 refresh, 2 next page; set by OrderRecordStatusThread before each request.
	 */
	int loadMode = 0;

	/**
	 * Starts at 1, the page that initViews requests first.
	 */
	int pageNumber = 1;

	String userToken;

	String userServerId;

	EtaxApplication urlConfig;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_record);
		initViews();
	}

	private void initViews() {
		instance = this;
		urlConfig = (EtaxApplication) getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("预约记录");
		refreshView = (PullToRefreshListView) findViewById(R.id.order_record_list);
		// With Mode.BOTH, a pull down at the top and a pull up at the bottom both reach
		// OrderRecordRefreshListener.
		refreshView.setMode(Mode.BOTH);
		refreshView.setOnRefreshListener(new OrderRecordRefreshListener(this));
		// The inner ListView held by the pull-to-refresh wrapper.
		listView = refreshView.getRefreshableView();

		// The dialog is opened before the thread starts and kept in the field, so the response
		// side can reach it.
		progressDialog = DialogUtils.showLoadingDialog(this);
		new Thread(new OrderRecordStatusThread(this, 1)).start();
	}

	/**
	 * Each call returns a new listener bound to this activity.
	 */
	Response.Listener<JSONObject> createResponseListener() {
		return new OrderRecordResponseListener(this);
	}

	Response.ErrorListener createErrorListener() {
		return new OrderRecordErrorListener(this);
	}
}
