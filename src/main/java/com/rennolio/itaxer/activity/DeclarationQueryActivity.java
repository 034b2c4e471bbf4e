/*
 * Shows the declarations of one batch in a pull-to-refresh list titled with the batch name.
 * initViews reads the period, identifier and batch from the intent, allows only pull-down refresh,
 * attaches click and refresh listeners, and calls loadData. loadData creates a new ProgressDialog
 * and then starts LoadQueryThread. refreshAdapter binds DeclareQueryAdapter2 to the final items
 * list once, with "" as its third argument, and only notifies it afterwards.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter2;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class DeclarationQueryActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	private ListView listView;
	PullToRefreshListView refreshListView;
	private DeclareQueryAdapter2 adapter;
	String beginDate, endDate;
	String identifier;
	private int currentMonth;
	private PrefsHelper prefs;
	String batch;
	String userToken;
	String userServerId;
	EtaxApplication app;
	/**
	 * The adapter wraps this exact list, so loaders must change it in place rather than replace
	 * it.
	 */
	final List<DeclareQueryBean> items = new ArrayList<DeclareQueryBean>();
	Handler handler = new QueryHandler(this);
	protected int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declare_query_main_activity);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.activity_title_text);
		// Calendar.MONTH counts from zero, so adding 1 gives 1 to 12. For example, a zero-based
		// month index of 2 becomes 3.
		currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		Intent intent = getIntent();
		beginDate = intent.getStringExtra("declare_sbqq");
		endDate = intent.getStringExtra("declare_sbqz");
		identifier = intent.getStringExtra("identifier");
		batch = intent.getStringExtra("declare_batch");
		titleView.setText(batch);
		refreshListView = (PullToRefreshListView) this
				.findViewById(R.id.declare_query_listview);
		// Only pulling down from the top triggers QueryRefreshListener; pulling up at the end of
		// the list does nothing.
		refreshListView.setMode(Mode.PULL_FROM_START);
		listView = refreshListView.getRefreshableView();
		this.registerForContextMenu(listView);
		listView.setOnItemClickListener(new QueryItemClickListener(this));
		refreshListView.setOnRefreshListener(new QueryRefreshListener(this));
		loadData();
	}
	protected ProgressDialog progressDialog;
	final Response.Listener<JSONObject> createResponseListener(){
		return new QueryResponseListener(this);
	}
	final Response.ErrorListener createErrorListener(){
		return new QueryErrorListener(this);
	}
	public void refreshAdapter() {
		if (adapter == null) {
			adapter = new DeclareQueryAdapter2(this, items,"");
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	public void loadData(){
		// The dialog is created before the thread starts, so the thread and the listeners it uses
		// find this new instance in the field.
		progressDialog = new ProgressDialog(this);
		new LoadQueryThread(this).start();
	}
	@Override
	public void onClick(View v) {
		
	}

}
