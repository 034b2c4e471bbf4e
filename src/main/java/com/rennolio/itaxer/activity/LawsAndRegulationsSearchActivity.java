/*
 * Searches laws and regulations. On start it loads hot words behind a loading dialog. Later
 * keyword searches and page loads go through the same requestSearch, which picks the endpoint and
 * parameters from searchType. Listeners created with this activity handle the search button, text
 * changes, pull-to-refresh and server replies, and every request's reply goes to the same success
 * and error listener types.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.LawsAdapter;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.FlowLayout;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LawsAndRegulationsSearchActivity extends BaseActivity {

	LawsAdapter adapter;
	public ListView resultList;
	PullToRefreshListView pullToRefreshList;

	private TextView searchButton;

	EditText searchInput;
	List<LawsAndRegulationsBean> beans;
	FlowLayout hotWordsLayout;

	ProgressDialog progressDialog;
	private EtaxApplication app;
	private PrefsHelper preferences;
	int searchType = -1; // -1-hot words 0-search with loading dialog
							// 1-search without dialog other-load page
	int page = 1;
	List<String> historyWords = new ArrayList<String>();

	/**
	 * Must follow setContentView. It ends by calling requestSearch while searchType is still -1,
	 * so opening the screen fetches the hot words.
	 */
	private void initViews() {
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());

		beans = new ArrayList<LawsAndRegulationsBean>();

		searchButton = (TextView) findViewById(R.id.search);
		searchInput = (EditText) findViewById(R.id.et_input);
		hotWordsLayout = (FlowLayout) findViewById(R.id.fl_hot_search);

		searchButton.setOnClickListener(new KeywordClickListener(this,
				searchButton, 1));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_filter_detail);
		// Pulling is disabled at start, so the refresh listener set below fires only once another
		// mode is set.
		pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		resultList = pullToRefreshList.getRefreshableView();

		registerForContextMenu(this.resultList);
		pullToRefreshList.setOnRefreshListener(new SearchRefreshListener(this));

		requestSearch();

	}

	/**
	 * Builds one request per call and sends it only when a network is available; offline it only
	 * toasts, leaving searchType and page unchanged. Keyword searches trim the input and ask for
	 * 10 items per page.
	 */
	final void requestSearch() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {

			RequestBuilder request;
			// -1 posts an empty parameter map to laws_hot_words. Modes 0 and 1 send identical
			// page-1 keyword searches that differ only in whether a loading dialog is shown.
			if (searchType == -1) {
				progressDialog = DialogUtils
						.showLoadingDialog(LawsAndRegulationsSearchActivity.this);
				Map<String, String> localParams = new HashMap<String, String>();
				request = RequestBuilder
						.build(UrlBuilder.build("http://saas.taxservice.example",
								"/v2/Tax/laws_hot_words"),
								createSearchSuccessListener(),
								createSearchErrorListener(), localParams);
			} else if (searchType == 0) {
				progressDialog = DialogUtils
						.showLoadingDialog(LawsAndRegulationsSearchActivity.this);
				Map<String, String> localParams = new HashMap<String, String>();
				localParams.put("keyword", searchInput.getText()
						.toString().trim());
				localParams.put("pagesize", "10");
				localParams.put("pagenumber", "1");
				request = RequestBuilder
						.build(UrlBuilder.build("http://saas.taxservice.example",
								"/v2/Tax/laws_article_search"),
								createSearchSuccessListener(),
								createSearchErrorListener(), localParams);
			} else if (searchType == 1) {
				Map<String, String> localParams = new HashMap<String, String>();
				localParams.put("keyword", searchInput.getText()
						.toString().trim());
				localParams.put("pagesize", "10");
				localParams.put("pagenumber", "1");
				request = RequestBuilder
						.build(UrlBuilder.build("http://saas.taxservice.example",
								"/v2/Tax/laws_article_search"),
								createSearchSuccessListener(),
								createSearchErrorListener(), localParams);
			} else {
				// Any other searchType loads a further page; for example, searchType 2 with page 3
				// sends pagenumber 3 with pagesize 10.
				Map<String, String> localParams = new HashMap<String, String>();
				localParams.put("keyword", searchInput.getText()
						.toString().trim());
				localParams.put("pagesize", "10");
				localParams.put("pagenumber", page + "");
				request = RequestBuilder
						.build(UrlBuilder.build("http://saas.taxservice.example",
								"/v2/Tax/laws_article_search"),
								createSearchSuccessListener(),
								createSearchErrorListener(), localParams);
			}
			RequestSender.send(request);

		} else {
			ToastUtil.show(LawsAndRegulationsSearchActivity.this, "请检查网络",
					R.drawable.setting, Toast.LENGTH_SHORT);
		}
	}

	private Response.Listener<JSONObject> createSearchSuccessListener() {
		return new LawsAndRegulationsSearchListener(this);
	}

	private Response.ErrorListener createSearchErrorListener() {
		return new LawsAndRegulationsSearchErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laws_and_regulations_search);

		initViews();
	}
}
