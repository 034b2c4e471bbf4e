/*
 * Lists the user's complaints in a pull-to-refresh list that can be pulled from both ends. Each
 * onResume resets to page 1 and sends a request to /v2/Tax/complaint_report_list with the token,
 * user id, page size and page number. ListResponseListener2 or ListErrorListener3 handles the
 * reply. The complains list is shared with the adapter and pushed to it by updateList.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.ComplainAdapter;
import com.rennolio.itaxer.bean.ComplainBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 投诉举报-投诉举报列表
 */
public class UserCenterComplainListActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	public ListView listView;

	private EtaxApplication app;
	private String userToken;
	private String userServerId;
	private PrefsHelper prefs;

	private ComplainAdapter adapter;
	ProgressDialog progressDialog;
	PullToRefreshListView refreshListView;

	/**
	 * Sent as "pagesize"; with 10 and pageNumber 1, the request asks for page "1" of size "10".
	 */
	private int pageSize = 10;

	int pageNumber = 1;

	boolean hasMore = true;

	/**
	 * The same list instance is given to the adapter in initViews.
	 */
	List<ComplainBean> complains = new ArrayList<ComplainBean>();

	Handler handler = new ComplainListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_complain);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(this.getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		initViews();

		// The dialog is shown before the first request, which is sent from onResume right after
		// onCreate.
		progressDialog = DialogUtils.showLoadingDialog(this);
	}

	/**
	 * 初始化各种UI组件
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnLeft);
		titleView = (TextView) findViewById(R.id.tvTitle);
		adapter = new ComplainAdapter(this, complains);
		refreshListView = (PullToRefreshListView) findViewById(R.id.complain_list);
		refreshListView.setMode(Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		// The refresh listener is bound to this activity and can reach pageNumber, hasMore and
		// requestList.
		refreshListView.setOnRefreshListener(new ListRefreshListener2(this));

		titleView.setText("投诉举报");
		backButton.setOnClickListener(this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener2(this));
	}

	@Override
	protected void onResume() {
		// Reset before requestList, which reads pageNumber; each return to this screen therefore
		// reloads from page 1.
		this.pageNumber = 1;
		requestList();
		super.onResume();
	}

	final void requestList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userServerId);
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(pageNumber));
		String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/complaint_report_list");
		RequestSender.send(RequestBuilder.build(url, createResponseListener(), createErrorListener(), params));
	}

	/**
	 * 从服务器刷新数据后的回调消息
	 */
	private Listener<JSONObject> createResponseListener() {
		Listener<JSONObject> listener = new ListResponseListener2(this);
		return listener;
	}

	/**
	 * 获取服务器出错
	 */
	private ErrorListener createErrorListener() {
		ErrorListener listener = new ListErrorListener3(this);
		return listener;
	}

	/**
	 * 更新ListView中的数据，若没有数据，让用户知道当前已经是最后一条了
	 */
	final void updateList() {
		// A non-empty list replaces the adapter's data. An empty list shows a toast only while
		// hasMore is true, and does nothing otherwise.
		if (complains.size() > 0) {
			adapter.setComplainList(complains);
		}
		else {
			if (hasMore) {
				ToastUtil.show(this, "没有可请求的数据", R.drawable.success, Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLeft) {
			finish();
		}
	}

	/**
	 * Opens the complaint form without finishing this page, so coming back runs onResume and
	 * reloads page 1.
	 */
	public void commit(View v) {
		Intent intent = new Intent(UserCenterComplainListActivity.this, UserCenterComplainActivity.class);
		startActivity(intent);
	}
}
