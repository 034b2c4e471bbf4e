/*
 * Lists the user's reservations. onCreate reads the token and server user id from preferences,
 * wires the pull-to-refresh list, opens a loading dialog and starts OrderMyRequestThread for page
 * 1. The thread and the listeners from the two factory methods all get this activity and share its
 * package-visible fields.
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
import com.rennolio.itaxer.adapter.OrderListAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的预约：分页列出预约记录，下拉刷新、上拉加载更多，点击查看预约结果。
 */
public class OrderMyActivity extends BaseActivity {

	/**
	 * Static handle so the result and assess screens can update this list.
	 */
	public static OrderMyActivity instance = null;

	private TextView titleView;

	PullToRefreshBase<ListView> pullToRefreshView;

	ListView listView;

	OrderListAdapter adapter;

	/**
	 * Created with the activity, so it is never null, even before the first reply.
	 */
	List<OrderBean> orders = new ArrayList<OrderBean>();

	ProgressDialog progressDialog;

	/**
	 * 0 first load, 1 refresh, 2 next page; set by OrderMyRequestThread before each request.
	 */
	int loadMode = 0;

	/**
	 * Starts at 1, the page that initViews requests first.
	 */
	int pageNumber = 1;

	String accessToken;

	String userId;

	EtaxApplication serverConfig;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_my);
		initViews();
	}

	private void initViews() {
		instance = this;
		serverConfig = (EtaxApplication) getApplication();
		PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");

		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("我的预约");
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.order_my_list);
		// With PULL_FROM_START, only a pull from the top of the list reaches
		// OrderMyRefreshListener.
		pullToRefreshView.setMode(Mode.PULL_FROM_START);
		pullToRefreshView.setOnRefreshListener(new OrderMyRefreshListener(this));
		// The inner ListView that the pull-to-refresh wrapper holds.
		listView = pullToRefreshView.getRefreshableView();

		// The dialog is opened before the thread starts and kept in the field, so the response
		// side can reach it.
		progressDialog = DialogUtils.showLoadingDialog(this);
		new Thread(new OrderMyRequestThread(this, 1)).start();
	}

	/**
	 * Each call returns a new listener bound to this activity, one per request.
	 */
	Response.Listener<JSONObject> createResponseListener() {
		return new OrderMyResponseListener(this);
	}

	Response.ErrorListener createErrorListener() {
		return new OrderMyErrorListener(this);
	}
}
