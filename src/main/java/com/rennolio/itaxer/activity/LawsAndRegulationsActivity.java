/*
 * Lists laws and regulations filtered by category and city in a pull-to-refresh list that
 * refreshes from either end. initViews shows a loading dialog and calls loadLaws. When a network
 * is available, loadLaws posts category_id, city_id, a page size of 10 and pageNumber to
 * /v2/Tax/laws_article_list. select opens LawsAndRegulationsSelectActivity with the current
 * labels. Its result updates the labels and ids, resets paging and reloads. search opens a
 * separate search screen.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.LawsAdapter;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LawsAndRegulationsActivity extends BaseActivity {
	
	public ListView listView;
	PullToRefreshListView refreshListView;
	ProgressDialog progressDialog;
	
	List<LawsAndRegulationsBean> laws;
	private TextView categoryLabel, areaLabel;
	private EtaxApplication app;
	private PrefsHelper prefs;
	
	LawsAdapter adapter = null;
	/**
	 * offset and pageNumber are reset together when the filter changes; pageNumber starts at 1.
	 */
	int offset = 0, pageNumber = 1;
	
	/**
	 * Both ids stay empty strings, and are sent that way, until the select screen returns a
	 * choice.
	 */
	private String categoryId = "";
	private String cityId = "";
	
	private void initViews() {
		this.app = (EtaxApplication) getApplication();
		this.prefs = PrefsHelper.getInstance(getApplicationContext());
		this.areaLabel = (TextView) this.findViewById(R.id.area_label);
		this.categoryLabel = (TextView) this.findViewById(R.id.category_label);
		this.laws = new ArrayList<LawsAndRegulationsBean>();
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// BOTH lets LawsRefreshListener respond to pulls from the top and from the bottom.
		this.refreshListView.setMode(Mode.BOTH);
		this.listView = this.refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		this.refreshListView.setOnRefreshListener(new LawsRefreshListener(this));
		progressDialog = DialogUtils.showLoadingDialog(this);
		loadLaws();
	}
	
	final void loadLaws() {
		// Without a network only a toast is shown; no request is sent and the list stays as it
		// was.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("category_id", categoryId);
			params.put("city_id", cityId);
			params.put("pagesize", "10");
			params.put("pagenumber", "" + pageNumber);
			
			RequestSender.send(RequestBuilder.build(
					UrlBuilder.build("http://api.example", "/v2/Tax/laws_article_list"), 
							createSuccessListener(), createErrorListener(), params));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.failure, 0);
		}
	}
	
	private Listener<JSONObject> createSuccessListener() {
		return new LawsSuccessListener(this);
	}
	
	private ErrorListener createErrorListener() {
		return new LawsErrorListener(this);
	}
	
	@Override public void back(View view) {
		this.finishWithAnimation();
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is a custom value the select screen must return. RESULT_OK (-1) or a
		// cancel (0) is ignored here.
		if (requestCode == 1 && resultCode == 1) {
			categoryLabel.setText(data.getStringExtra("tax_category"));
			areaLabel.setText(data.getStringExtra("area"));
			categoryId = data.getStringExtra("category_id");
			cityId = data.getStringExtra("city_id");
			// Paging restarts at page 1 for the new filter; the laws list itself is not cleared
			// here.
			offset = 0;
			pageNumber = 1;
			loadLaws();
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_lawsandregulations);
		this.initViews();
	}
	
	public void search(View view) {
		// Opens search with no extras, so the current filter is not passed on.
		startActivity(new Intent(getApplicationContext(), LawsAndRegulationsSearchActivity.class));
		this.applyEnterAnimation();
	}
	
	public void select(View view) {
		Intent intent = new Intent(getApplicationContext(), LawsAndRegulationsSelectActivity.class);
		// Passes the current label texts; request code 1 matches the check in onActivityResult.
		intent.putExtra("tax_category", categoryLabel.getText().toString());
		intent.putExtra("area", areaLabel.getText().toString());
		startActivityForResult(intent, 1);
		this.applyEnterAnimation();
	}
	
}
