/*
 * Lists pending declarations under the title 待处理 in a PinnedSectionListView. Each onResume starts
 * LoadListThread and creates a new ProgressDialog. refreshAdapter either binds a
 * DeclareQueryAdapter to items the first time or notifies the existing adapter after items has
 * changed. Item taps, the network listeners and ListHandler all receive this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.ui.PinnedSectionListView;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeclarationInfoListActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView titleView;
	private PinnedSectionListView listView;
	private DeclareQueryAdapter adapter;
	private PrefsHelper prefs;
	String userToken;
	String userServerId;
	EtaxApplication app;
	/**
	 * Final because the adapter is built over this very list. Updates must change its contents in
	 * place so notifyDataSetChanged sees them.
	 */
	final List<DeclareQueryBean> items = new ArrayList<DeclareQueryBean>();
	List<DeclareQueryBean> pendingItems = new ArrayList<DeclareQueryBean>();
	Handler handler = new ListHandler(this);
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declare_query_activity);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		initViews();
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.activity_title_text);
		emptyView = (TextView)findViewById(R.id.loading_empty_text);
		titleView.setText("待处理");
		// 0 is View.VISIBLE, so the empty/loading text starts out shown.
		emptyView.setVisibility(0);
		getIntent();
		listView = (PinnedSectionListView) findViewById(R.id.declare_query_listview);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	protected ProgressDialog progressDialog;
	final Response.Listener<JSONObject> createResponseListener(){
		return new ListResponseListener(this);
	}
	final Response.ErrorListener createErrorListener(){
		return new ListErrorListener(this);
	}
	/**
	 * The first call creates the adapter and attaches it to the list. Later calls only notify it,
	 * which works because items is the same list object.
	 */
	public void refreshAdapter() {
		if (adapter == null) {
			adapter = new DeclareQueryAdapter(this, items);
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	public void loadData(){
		new LoadListThread(this).start();
	}
	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so each return to
		// this screen starts a fresh load.
		loadData();
		progressDialog = new ProgressDialog(this);
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		
	}

}
