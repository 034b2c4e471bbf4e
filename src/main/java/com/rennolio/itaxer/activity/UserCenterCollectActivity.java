/*
 * Shows the user's saved help items in a pull-to-refresh list. initViews reads the stored
 * credentials and sends pulls in both directions to CollectRefreshListener. When online, it shows
 * a loading dialog and starts CollectListThread with the argument 1 on a new thread. Results
 * arrive through listeners bound to this activity. A long-press on a row offers 取消收藏 (remove from
 * saved) and passes the item and its index to UnCollectActivity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.HelperAdapter3;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserCenterCollectActivity extends BaseActivity {
	private TextView titleView;
	PullToRefreshListView refreshList;
	public ListView listView;
	public HelperAdapter3 adapter;
	/**
	 * Created empty in initViews; onContextItemSelected indexes it with the list position minus
	 * one.
	 */
	public List<HelperBean> helpers;
	/**
	 * These start at offset 0 and page 1 and are not changed in this class.
	 */
	int pageOffset = 0;
	int pageNumber = 1;
	ProgressDialog progressDialog;
	private EtaxApplication app;
	private PrefsHelper preferences;
	String token;
	String serverId;

	public static UserCenterCollectActivity instance = null;

	final Listener<JSONObject> successListener() {
		return new CollectListResponseListener(this);
	}

	final ErrorListener errorListener() {
		return new CollectErrorListener(this);
	}

	public void initViews() {
		app = (EtaxApplication) getApplication();
		instance = this;
		preferences = PrefsHelper.getInstance(getApplicationContext());
		token = preferences.getString("userToken");
		serverId = preferences.getString("userServerId");
		helpers = new ArrayList<HelperBean>();
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(getString(R.string.my_collection));
		refreshList = (PullToRefreshListView) findViewById(R.id.helper_list);
		// BOTH lets the user pull down from the top and up from the bottom, and each pull reaches
		// CollectRefreshListener.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshList.getRefreshableView();

		// Registering the inner ListView, not the wrapper, is what makes a long-press on a row
		// open the menu built in onCreateContextMenu.
		registerForContextMenu(listView);

		refreshList
				.setOnRefreshListener(new CollectRefreshListener(
						this));
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = DialogUtils
					.showLoadingDialog(UserCenterCollectActivity.this);
			new Thread(new CollectListThread(this, 1)).start();
		} else {
			ToastUtil.show(this, "请检查网络",
					R.drawable.ic_action_warning, 0);
		}
	}

	@Override
	public void back(View view) {
		finishWithAnimation();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The menu has one item, so onContextItemSelected does not check which item was chosen.
		menu.add("取消收藏");
	}

	/**
	 * 取消收藏: asks in UnCollectActivity. Row 0 of the list is the pull-to-refresh header, so the
	 * item sits one row further down.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// For example, a long-press on the first saved item reports position 1, which gives index
		// 0 into helpers.
		int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
		Intent intent = new Intent(this, UnCollectActivity.class);
		intent.putExtra("helperBean", helpers.get(position));
		intent.putExtra("position", position);
		startActivity(intent);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection_list);
		initViews();
	}

}
