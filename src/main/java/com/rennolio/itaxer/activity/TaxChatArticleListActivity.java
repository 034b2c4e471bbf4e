/*
 * Shows one account's content in a pull-to-refresh list with two modes: articles filtered by
 * categoryId (listMode 1) and recommendations (listMode 2). Each load method nulls the other
 * mode's adapter and sets listMode, and showList builds the current mode's adapter on first use,
 * so switching modes always installs a fresh adapter on the shared ListView. Requests are paged by
 * pageSize and pageNumber, and responses go to listener objects given this activity. The first
 * filter button pops up firstCategoryList, the refresh button pops up secondCategoryList, and the
 * second filter button loads recommendations, while showTags draws tagList as a clickable row of
 * labels with selectedTag highlighted.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxchatArticleAdapter;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.TaxchatArticleBean;
import com.rennolio.itaxer.bean.TaxchatArticleCategoryBean;
import com.rennolio.itaxer.bean.TaxchatRecommendBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.ui.ListPanel;
import com.rennolio.itaxer.ui.PopupMenuItem;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaxChatArticleListActivity extends BaseActivity implements
		View.OnClickListener, ItemActionListener {

	EtaxApplication app;
	private ImageButton backButton, refreshButton, firstFilterButton,
			secondFilterButton;
	private LinearLayout categoryBar;
	LinearLayout tagContainer;
	private TextView titleView;
	private TaxchatArticleAdapter articleAdapter, recommendAdapter;
	private PrefsHelper prefs;
	private String userToken, userId, serverUrl;
	private HorizontalScrollView categoryScroll;

	String taxchatId, taxchatName;
	/**
	 * Sent as category_id by loadArticles, so the first load uses "0".
	 */
	String categoryId = "0";
	ProgressDialog loadingDialog;
	public ListView listView;
	private int pageSize = 10;
	private int selectedTag = 0;
	/**
	 * 1 means articles and 2 means recommendations; for any other value showList only ends the
	 * refresh indicator.
	 */
	int listMode = 1;
	PullToRefreshListView refreshListView;

	List<TaxchatArticleBean> articleList = new ArrayList<TaxchatArticleBean>();
	List<TaxchatRecommendBean> recommendList = new ArrayList<TaxchatRecommendBean>();
	
	/** 一级标签内容 */
	List<TaxchatArticleCategoryBean> firstCategoryList = new ArrayList<TaxchatArticleCategoryBean>();
	
	/** 次级标签内容 */
	List<TaxchatArticleCategoryBean> secondCategoryList = new ArrayList<TaxchatArticleCategoryBean>(); 
	
	/** 当前标签内容 */
	List<TaxchatArticleCategoryBean> tagList = new ArrayList<TaxchatArticleCategoryBean>();
	private int reserved = 0;
	/**
	 * Starts at 1 and is sent as pagenumber in both load methods.
	 */
	int pageNumber = 1;

	Handler handler = new TaxChatArticleListHandler(this);

	/** 初始化 */
	private void initViews() {

		// 文章列表
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.article_list);
		// Only the pull down from the top of the list triggers a refresh.
		refreshListView.setMode(Mode.PULL_FROM_START);
		this.listView = refreshListView.getRefreshableView();
		registerForContextMenu(listView);
		refreshListView.setOnRefreshListener(new TaxChatRefreshListener(this));

		backButton = (ImageButton) findViewById(R.id.backImgBtn);
		titleView = (TextView) findViewById(R.id.headerTitleTextView);
		firstFilterButton = (ImageButton) findViewById(R.id.firstFilterImgBtn);
		secondFilterButton = (ImageButton) findViewById(R.id.secondFilterImgBtn);
		refreshButton = (ImageButton) findViewById(R.id.refreshImgBtn);
		categoryBar = (LinearLayout) findViewById(R.id.category_bar);
		tagContainer = (LinearLayout) findViewById(R.id.tag_container);
		categoryScroll = (HorizontalScrollView) findViewById(R.id.category_scroll);
		categoryScroll.setHorizontalScrollBarEnabled(false);

		// Hidden until showTags runs, and hidden again by loadRecommends.
		categoryBar.setVisibility(View.GONE);

		// 标题设置
		titleView.setText(taxchatName);

		backButton.setOnClickListener(this);
		firstFilterButton.setOnClickListener(this);
		secondFilterButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	final void showList(int listMode) {

		if (listMode == 1) {
			// Built once per mode: after loadRecommends nulls articleAdapter, the next showList(1)
			// builds a new adapter over the same articleList and sets it on the list.
			if (articleAdapter == null) {
				articleAdapter = new TaxchatArticleAdapter(this, articleList,
						null, this, serverUrl);
				listView.setAdapter(articleAdapter);
			}
			// Row clicks open articles only in article mode; recommend mode clears this listener
			// below.
			listView.setOnItemClickListener(new TaxChatArticleClickListener(this));
			articleAdapter.notifyDataSetChanged();
		} else if (listMode == 2) {
			if (recommendAdapter == null) {
				recommendAdapter = new TaxchatArticleAdapter(this, null,
						recommendList, this, serverUrl);
				listView.setAdapter(recommendAdapter);
			}
			// 推荐行的文章由行内链接打开，行本身不是文章
			listView.setOnItemClickListener(null);
			recommendAdapter.notifyDataSetChanged();
		}

		// Ends the pull-to-refresh indicator in every mode, so a refresh never stays spinning
		// after a list is shown.
		refreshListView.onRefreshComplete();
	}

	/**
	 * 加载文章列表
	 */
	final void loadArticles() {
		// Clears the recommend adapter so a later showList(2) installs a new one instead of
		// reusing a stale one.
		recommendAdapter = null;
		listMode = 1;
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("taxchat_id", taxchatId);
		// Unlike loadRecommends, this request is filtered by category.
		params.put("category_id", categoryId);
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(pageNumber));
		String url = UrlBuilder
				.build(app.getDomain(), "/v2/Tax/taxchat_article_list");

		RequestSender.send(RequestBuilder.build(url,
				articleSuccessListener(), articleErrorListener(), params));

	}

	/**
	 * 加载推荐列表
	 */
	final void loadRecommends() {
		// Clears the article adapter so a later showList(1) installs a new one.
		articleAdapter = null;
		listMode = 2;
		// Recommend mode has no categories, so the tag bar is hidden and no category_id is sent.
		categoryBar.setVisibility(View.GONE);

		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("taxchat_id", taxchatId);
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(pageNumber));
		String url = UrlBuilder.build(app.getDomain(),
				"/v2/Tax/get_recommend_list");
		RequestSender.send(RequestBuilder.build(url,
				recommendSuccessListener(), articleErrorListener(), params));
	}

	/**
	 * 文章列表返回
	 * */
	private Response.Listener<JSONObject> articleSuccessListener() {
		return new TaxChatArticlesListener(this);
	}

	/**
	 * 推荐列表返回
	 * */
	private Response.Listener<JSONObject> recommendSuccessListener() {
		return new TaxChatRecommendListener(this);
	}

	/**
	 * 返回错误
	 * */
	private Response.ErrorListener articleErrorListener() {
		return new TaxChatArticleErrorListener(this);
	}

	/**
	 * 显示标签栏
	 */
	final void showTags() {
		categoryBar.setVisibility(View.VISIBLE);
		// Clears earlier tags so repeated calls do not stack duplicate views.
		tagContainer.removeAllViews();

		int size = tagList.size();
		for (int i = 0; i < size; i++) {
			TextView tag = new TextView(this);
			tag.setTextAppearance(this, R.style.bodyInfoTextItem);
			tag.setBackgroundResource(R.drawable.selector_item_category_tag);
			tag.setGravity(Gravity.CENTER);
			tag.setPadding(10, 5, 10, 5);
			// Each tag view's id is its index in tagList.
			tag.setId(i);
			tag.setText(tagList.get(i).getTitle());
			// selectedTag starts at 0, so the first tag is highlighted until it changes.
			if (selectedTag == i) {
				tag.setSelected(true);
			}
			tag.setOnClickListener(new TaxChatCategoryTabClickListener(this));
			tagContainer.addView(tag, i);
		}
	}

	@Override
	public void onItemAction(View view, String action, int list, int index) {// 跳转h5页面
		if ("link".equals(action)) {
			// list picks the group in recommendList and index the entry inside it; list 1, index 2
			// is the third article of the second group.
			String article_id = recommendList.get(list).getList()
					.get(index).getArticleId();
			String url = recommendList.get(list).getList()
					.get(index).getUrl();
			String articleTitle = recommendList.get(list).getList()
					.get(index).getTitle();
			String praiseCount = recommendList.get(list).getList()
					.get(index).getPraiseCount();

			HelperBean helperBean = new HelperBean();
			helperBean.setArticle_id(article_id);
			helperBean.setArticleTitle(articleTitle);
			// The entry's url is joined to the app domain through UrlBuilder before it is passed
			// on.
			helperBean.setUrl(UrlBuilder.build(app.getDomain(), url));
			helperBean.setTax_name(taxchatName);
			helperBean.setPraiseCount(praiseCount);
			Intent intent = new Intent(getApplicationContext(),
					HelperWebViewActivity.class);
			intent.putExtra("helperBean", helperBean);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if ("title".equals(action)) {// 跳转简介页面
			Intent intent = new Intent(getApplicationContext(),
					TaxchatBriefActivity.class);
			// Title, content and image come from the group itself, not from one of its articles.
			intent.putExtra("title", recommendList.get(list).getTitle());
			intent.putExtra("content", recommendList.get(list).getContent());
			intent.putExtra("url", recommendList.get(list).getImg());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.backImgBtn) {
			this.finishWithAnimation();
		} else if (v.getId() == R.id.firstFilterImgBtn) {
			ListPanel panel = new ListPanel(this);
			// With a null or empty category list the click does nothing and no panel appears.
			if (firstCategoryList != null && firstCategoryList.size() != 0) {
				for (int i = 0; i < firstCategoryList.size(); i++) {
					panel.addItem(new PopupMenuItem(i, firstCategoryList.get(i)
							.getTitle()));
				}
				panel.show(findViewById(R.id.firstFilterImgBtn));
				panel.setStyle(4);
				panel.setOnItemSelectedListener(new TaxChatCategoryListener(this));
			}
		} else if (v.getId() == R.id.secondFilterImgBtn) {
			// The page resets only when leaving article mode; pressing again in recommend mode
			// keeps the current pageNumber.
			if (listMode == 1) {// 如果当前是文章列表，从第一页加载推荐列表
				pageNumber = 1;
			}
			loadRecommends();
		} else if (v.getId() == R.id.refreshImgBtn) {
			// Despite its id, this button pops up the secondCategoryList titles, and the selection
			// goes to a TaxchatFeedbackClickListener.
			if (secondCategoryList != null && secondCategoryList.size() != 0) {
				ListPanel panel = new ListPanel(this);
				for (int i = 0; i < secondCategoryList.size(); i++) {
					panel.addItem(new PopupMenuItem(i, secondCategoryList.get(i)
							.getTitle()));
				}
				panel.show(findViewById(R.id.refreshImgBtn));
				panel.setStyle(4);
				panel.setOnItemSelectedListener(new TaxchatFeedbackClickListener(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_taxchat_article_list);
		this.prefs = PrefsHelper.getInstance(getApplicationContext());
		this.userToken = prefs.getString("userToken");
		this.userId = prefs.getString("userServerId");

		Intent requestIntent = getIntent();
		// Both come from the intent built by TaxChatActivity; initViews must run afterwards
		// because it sets the title from taxchatName.
		taxchatId = requestIntent.getStringExtra("taxchat_id");
		taxchatName = requestIntent.getStringExtra("taxchat_name");

		app = (EtaxApplication) getApplication();
		// Passed to both adapters when showList builds them.
		serverUrl = app.getDomain();
		initViews();

		loadingDialog = DialogUtils
				.showLoadingDialog(TaxChatArticleListActivity.this);
		// The first load uses categoryId "0", pageNumber 1 and article mode.
		loadArticles();
	}

}
