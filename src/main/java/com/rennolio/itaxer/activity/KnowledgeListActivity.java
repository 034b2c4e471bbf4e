/*
 * Pages through the knowledge-base articles of one category in a pull-to-refresh list. onCreate
 * takes category_id from the intent, wires the views and calls loadArticles. loadArticles posts
 * the category, a page size of 10 and pageNumber to /v2/Tax/get_knowledge_list on the app's
 * domain. The reply goes to KnowledgeSuccessListener or KnowledgeErrorListener, each built around
 * this activity. articles and pageNumber are package-visible fields.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.ArticleAdapter;
import com.rennolio.itaxer.bean.ArticleBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KnowledgeListActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	
	public ListView listView;
	PullToRefreshListView refreshListView;
	ProgressDialog progressDialog;
	EtaxApplication app;
	
	/**
	 * The default "0" is overwritten in onCreate by the intent extra, which is null if the extra
	 * is absent.
	 */
	private String categoryId = "0";
	private ArticleAdapter adapter;
	List<ArticleBean> articles = new ArrayList<ArticleBean>();
	
	/**
	 * 1-based page index, sent as pagenumber.
	 */
	int pageNumber = 1;
	private int pageSize = 10;
	
	Handler handler = new KnowledgeHandler(this);
	
	private void initViews() {
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only a pull from the top of the list triggers a refresh.
		this.refreshListView.setMode(Mode.PULL_FROM_START);
		
		this.listView = this.refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		this.refreshListView.setOnRefreshListener(new KnowledgeRefreshListener(this));
		
		this.backButton = (ImageButton) findViewById(R.id.back_btn);
		this.titleView = (TextView) findViewById(R.id.title_text);
		this.titleView.setText("知识库");
		
		this.backButton.setOnClickListener(this);
	}
	
	/**
	 * Creates and attaches the adapter once over the articles list and afterwards only notifies
	 * it, so articles has to be changed in place rather than replaced. The item click listener is
	 * set again on every call, and the refresh spinner is stopped.
	 */
	final void updateList() {
		if (this.adapter == null) {
			this.adapter = new ArticleAdapter(this, articles);
			this.listView.setAdapter(adapter);
		}
		
		this.listView.setOnItemClickListener(new KnowledgeItemClickListener(this));
		
		adapter.notifyDataSetChanged();
		refreshListView.onRefreshComplete();
	}
	
	final void loadArticles() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("category_id", categoryId);
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(pageNumber));
		
		// Numbers are sent as strings; the first page sends pagesize "10" and pagenumber "1".
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(
						app.getDomain(), 
						"/v2/Tax/get_knowledge_list"), createSuccessListener(), createErrorListener(), params));
	}
	
	private Listener<JSONObject> createSuccessListener() {
		return new KnowledgeSuccessListener(this);
	}
	
	private ErrorListener createErrorListener() {
		return new KnowledgeErrorListener(this);
	}
	
	@Override public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		}
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_knowledge);
		this.categoryId = this.getIntent().getStringExtra("category_id");
		this.app = (EtaxApplication) getApplication();
		this.initViews();
		loadArticles();
	}
	
}
