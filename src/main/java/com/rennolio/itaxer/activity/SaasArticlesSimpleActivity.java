/*
 * Shows the same paged article list as SaasArticlesActivity, filtered by the category id taken
 * from the intent's "id" extra. onCreate reads that id, shows a loading dialog and sets up the
 * views. Then loadArticles requests page 1 for that id. The listeners and the handler are separate
 * classes given this activity, and they work on its package-level fields (articles, page,
 * progressDialog, refreshList). They call updateList and loadArticles. Item taps are handled by
 * SaasArticleClickListener, while onItemAction does nothing here.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.ArticleAdapter2;
import com.rennolio.itaxer.bean.SaasArticleBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SaasArticlesSimpleActivity extends BaseActivity implements View.OnClickListener,ItemActionListener{
	

	/**
	 * Shared by reference with the adapter; after changing it, call updateList(1) so the list
	 * redraws.
	 */
	List<SaasArticleBean> articles = new ArrayList<SaasArticleBean>();
	private TextView titleView;
	public ListView listView;
	private ArticleAdapter2 adapter;
	TextView monthView;
	TextView dayView;
	PullToRefreshListView refreshList;
	ProgressDialog progressDialog;
	private PrefsHelper prefs;
	int page = 1;
	private int pageSize = 10;
	private String userServerId;
	private EtaxApplication app;
	private String accountId;
	RelativeLayout emptyView;

	private int screenWidth;
	/**
	 * Holds the "id" extra, which loadArticles sends as the category id. It becomes null if the
	 * extra is absent.
	 */
	String articleId = "";

	ImageView backButton;
	Handler handler = new SimpleArticlesHandler(this);

	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.list_view);
		refreshList.setMode(Mode.PULL_FROM_START);
		listView = refreshList.getRefreshableView();
		registerForContextMenu(listView);

		backButton = (ImageView) findViewById(R.id.button_top);

		monthView = (TextView) findViewById(R.id.textview_month);
		dayView = (TextView) findViewById(R.id.textview_day);
		emptyView = (RelativeLayout) findViewById(R.id.view_empty);
		emptyView.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		listView.setOnScrollListener(new SimpleArticlesScrollListener(this));

		refreshList.setOnRefreshListener(new SimpleArticlesRefreshListener(this));
		titleView = (TextView) findViewById(R.id.textview_title);
		titleView.setText("税客精选");
	}


	
	/**
	 * Same flow as in the list screen. The adapter is built once, the click listener is set on
	 * each op 1 call, and the header date comes from characters 4-8 of the first article's ctime.
	 * For example, "20160912" shows month 9 and day "12". A ctime shorter than 8 characters
	 * throws.
	 */
	void updateList(int op) {
		if (op == 1) {
			if (adapter == null) {
				adapter = new ArticleAdapter2(
						this, articles, this, accountId,
						screenWidth);
				listView.setAdapter(adapter);
			}
			listView.setOnItemClickListener(new SaasArticleClickListener(this));
			adapter.notifyDataSetChanged();
		}

		if (articles.size() > 0) {
			String time = articles.get(0).getCtime();
			int month = Integer.parseInt(time.toString().substring(4, 6));
			String monthString = NetworkUtil.formatMonth(month);
			monthView.setText(monthString);
			String day = time.toString().substring(6, 8);
			dayView.setText(day);
		}
	}
	
	
	
	private Response.Listener<JSONObject> createArticlesListener() {
		return new SaasArticlesListener(this);
	}
	

	/**
	 * Sends page size 10 with the current page and the given category id, e.g. page 1 and id "5"
	 * send pagenumber=1, category_id="5". The response goes to SaasArticlesListener or
	 * SaasArticlesErrorListener.
	 */
	final void loadArticles(String categoryId) {
		String url = UrlBuilder.build("http://articles.example", "/v2/Tax/choiceness_list");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(page));
		params.put("category_id", categoryId);
		
		Request<JSONObject> request = RequestBuilder.build(url, 
				createArticlesListener() , 
				createErrorListener(),
				params);
		
		RequestSender.send(request);
	}
	

	private Response.ErrorListener createErrorListener() {
		return new SaasArticlesErrorListener(this);
	}

	/**
	 * Left empty here; item taps on this screen go through the listener set in updateList.
	 */
	@Override
	public void onItemAction(View view, String itemId, int position, int op) {
	}

	/**
	 * Only the back button uses this listener; the click scrolls the list to the top.
	 */
	@Override
	public void onClick(View arg0) {
		((ListView) refreshList.getRefreshableView()).smoothScrollToPosition(0);
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_articles);
		// Read before loadArticles so the first request is filtered by this id.
		articleId = getIntent().getStringExtra("id");
		prefs = PrefsHelper.getInstance(getApplicationContext());
		progressDialog = DialogUtils.showLoadingDialog(this);
		userServerId = prefs.getString("userServerId");
		app = (EtaxApplication) getApplication();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		accountId = app.getDomain();
		initViews();
		loadArticles(articleId);
	}
}
