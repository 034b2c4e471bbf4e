/*
 * Shows the log of completed payments as a paged pull-to-refresh list. pageNumber and pageSize are
 * shared state. LogRefreshListener sets the page and calls loadData, LogThread sends that page,
 * LogResponseListener clears or appends, and LogErrorListener steps a failed page back. Results
 * reach the views through LogHandler, which also controls the notice header.
 */
package com.rennolio.itaxer.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryDetailAdapter;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaymentFragmentLog extends Fragment implements View.OnClickListener {

	ListView listView;

	DeclareQueryDetailAdapter adapter;

	private PrefsHelper sessionStore;

	String userToken;

	/**
	 * Filled by LogResponseListener across pages. Row taps index into it, offset by the list's
	 * headers.
	 */
	final List<DeclareQueryBean> declareList = new ArrayList<DeclareQueryBean>();

	public static PaymentFragmentLog current = null;

	Handler handler = new LogHandler(this);

	/**
	 * Rows requested per page. A list of more than nine entries is what makes LogResponseListener
	 * enable loading from the end.
	 */
	int pageSize = 10;
	/**
	 * Pages are numbered from 1, and 1 means the list is replaced rather than appended to.
	 */
	protected int pageNumber = 1;

	PullToRefreshListView refreshLayout;

	RelativeLayout contentLayout;

	RelativeLayout emptyLayout;

	EtaxApplication app;

    protected ProgressDialog loadingDialog;

	LinearLayout headerView;

	private RelativeLayout headerCloseLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_payment_log, container, false);
		current = this;
        app = (EtaxApplication) getActivity().getApplication();
		sessionStore = PrefsHelper.getInstance(getActivity().getApplicationContext());
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		userToken = sessionStore.getString("userToken");
		refreshLayout = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshView);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.frag_payment_empty);
		contentLayout = (RelativeLayout) view.findViewById(R.id.frag_payment_content);
		// At first only a pull from the start (refresh) is allowed, and paging from the end is
		// turned on once a full page is loaded.
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView = refreshLayout.getRefreshableView();
		registerForContextMenu(listView);
		headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_notice, null);
		// The notice header sits before the data rows, which is why LogItemClickListener subtracts
		// 2 from the position.
		listView.addHeaderView(headerView);
		headerCloseLayout = (RelativeLayout) headerView.findViewById(R.id.header_close);
		headerCloseLayout.setOnClickListener(this);
		// The header starts hidden, and LogHandler shows it once some row has state "1".
		headerView.setVisibility(View.GONE);
		// The first load starts with pageNumber at its initial 1.
		loadData();

		listView.setOnItemClickListener( new LogItemClickListener( this ) );
		refreshLayout.setOnRefreshListener( new LogRefreshListener( this ) );
	}

	final Response.Listener<JSONObject> successListener() {
		return new LogResponseListener( this );
	}

	final Response.ErrorListener errorListener() {
		return new LogErrorListener( this );
	}

	public void loadData() {
		Thread thread = new LogThread( this );
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Hiding the header leaves the row positions unchanged, because the header view stays
			// in the list.
			case R.id.header_close:
				headerView.setVisibility(View.GONE);
				break;
		}
	}
}
