package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.AppManager;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.NewsAdapter;
import com.rennolio.itaxer.adapter.StationAdapter;
import com.rennolio.itaxer.bean.NewsBean;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.SystemBarTintManager;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 大客户
 */
public class MainBigCompanyActivity extends Activity implements View.OnClickListener,ItemActionListener{
	/**
	 * Starts at creation time, so a back press within 1.5 s of opening already exits.
	 */
	private long lastBackPressTime = System.currentTimeMillis();
	EtaxApplication app;
	private RelativeLayout noticeLayout, messageLayout, feedbackLayout ,chatLayout;
	LinearLayout headerContainer;
	ImageView filterButton;
	private ListView contentList,popupList;
	PullToRefreshListView refreshList;
	Dialog loadingDialog;
	protected PopupWindow popupWindow;
	private TextView popupCloseButton;
	NewsAdapter adapter;
	PrefsHelper prefs;
	List<NewsBean> newsList=new ArrayList<NewsBean>();
	// 暂存新闻列表
	List<NewsBean> cachedNews = new ArrayList<NewsBean>();
	RelativeLayout emptyLayout;
	TextView companyNameView,stationNameView, pendingCountView,doneCountView,
			overdueCountView, totalCountView,chatHintView,infoView;
	// 当前用户
	String userId, accessToken;
	int pageSize = 10;
	// 页码
	protected int pageIndex = 1;
	// 当前大客户
	TaxPersonBean company;
	// 税务所列表
	List<TaxPersonBean> stationList=new ArrayList<TaxPersonBean>();
	String sessionId;
	protected String selectedId="-1";
	String notifyId="";
	public static MainBigCompanyActivity instance=null;
	Handler handler=new MainBigCompanyHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarVisible(true);
			tintManager.setNavBarVisible(true);
			tintManager.setTintColor(Color.TRANSPARENT);
		}
		app = (EtaxApplication) this.getApplication();
		prefs = PrefsHelper.getInstance(this.getApplicationContext());
		// Marks big-company mode; MainActivity resets it to false on start.
		prefs.put("isbc", true);
		userId = prefs.getString("userServerId");
		accessToken = prefs.getString("userToken");
		setContentView(R.layout.activity_main_bigcompany);
		initViews();
	}

	private void initViews() {
		company=(TaxPersonBean)getIntent().getSerializableExtra("company");
		// A company passed in the intent is saved to prefs; without one the company is rebuilt
		// from those prefs, so the fields can be empty if none was ever saved.
		if(company!=null){
			prefs.put("taxstation_code",company.getTaxstation_code());
			prefs.put("taxstation_id",company.getTaxstation_id());
			prefs.put("taxpayer_code",company.getIdentity());
			prefs.put("taxpayer_name",company.getCompanyName());
			prefs.put("taxstation_name",company.getTaxstation_name());
		}else{
			company=new TaxPersonBean();
			company.setTaxstation_code(prefs.getString("taxstation_code"));
			company.setIdentity(prefs.getString("taxpayer_code"));
			company.setCompanyName(prefs.getString("taxpayer_name"));
			company.setTaxstation_id(prefs.getString("taxstation_id"));
			company.setTaxstation_name(prefs.getString("taxstation_name"));
		}
		filterButton=(ImageView)this.findViewById(R.id.bigcompany_filter);
		headerContainer=(LinearLayout)this.findViewById(R.id.big_company_top);
		// Matches the translucent status bar set in onCreate: the filter button is pushed down 30
		// dp so it is not drawn under the bar.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
			LinearLayout.LayoutParams params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(ToastUtil.dip2px(this, 20.0F), ToastUtil.dip2px(this,30.0F), 0, 0);
			filterButton.setLayoutParams(params);
		}
		loadingDialog= DialogUtils.showLoadingDialog(this, "");
		// 初始化列表
		refreshList = (PullToRefreshListView) findViewById(R.id.big_company_news);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		contentList = refreshList.getRefreshableView();
		registerForContextMenu(contentList);
		// 设置PullToRefreshListView的静态标记
		PullToRefreshListView.a = 1;
		refreshList.setOnItemClickListener(new EmptyItemClickListener(this));
		refreshList.setOnRefreshListener(new CompanyRefreshListener(this));
		contentList.setOnItemClickListener(new NewsItemClickListener(this));
		View headerView = LayoutInflater.from(this).inflate(R.layout.header_bigcompany_main, null);
		noticeLayout=(RelativeLayout)headerView.findViewById(R.id.bigcompany_notice);
		messageLayout=(RelativeLayout)headerView.findViewById(R.id.bigcompany_message);
		emptyLayout=(RelativeLayout)headerView.findViewById(R.id.bigcompany_empty);
		chatLayout=(RelativeLayout)headerView.findViewById(R.id.bigcompany_chat);
		feedbackLayout=(RelativeLayout)headerView.findViewById(R.id.bigcompany_feedback);
		companyNameView=(TextView)headerView.findViewById(R.id.bigcompany_tag_name);
		stationNameView=(TextView)headerView.findViewById(R.id.bigcompany_tag_sub);
		pendingCountView=(TextView)headerView.findViewById(R.id.bigcompany_unsolved);
		doneCountView=(TextView)headerView.findViewById(R.id.bigcompany_done);
		overdueCountView=(TextView)headerView.findViewById(R.id.bigcompany_overdue);
		totalCountView=(TextView)headerView.findViewById(R.id.bigcompany_total);
		infoView=(TextView)headerView.findViewById(R.id.bigcompany_info);
		chatHintView=(TextView)headerView.findViewById(R.id.bigcompany_chat_hint);
		companyNameView.setText(company.getCompanyName());
		stationNameView.setText(company.getTaxstation_name());
		noticeLayout.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		refreshList.setOnScrollListener(new ScrollListener(this));
		// Added before setAdapter, and as not selectable, so list positions are offset by one for
		// the header.
		contentList.addHeaderView(headerView,null,false);
		adapter = new NewsAdapter(this, newsList, this,
				app.getDomain(), 10); // 适配器
		// 绑定适配器
		contentList.setAdapter(adapter);
		if(newsList.size()>0){
			emptyLayout.setVisibility(View.GONE);
		}
		// Starts two background loads at once (mode 0 and 1) together with the two network
		// requests. Their replies can arrive in any order.
		refreshData();
		loadMoreData();
		loadDqyList();
		loadUnreadCount();
	}

	final Response.Listener<JSONObject> createSuccessListener(){
		return new SuccessListener(this);
	}
	
	final Response.Listener<JSONObject> createRefreshListener() {
		return new RefreshSuccessListener(this);
	}

	private Response.Listener<JSONObject> createUnreadListener(){
		return new UnreadResponseListener(this);
	}

	private Response.Listener<JSONObject> createListListener(){
		return new TaxPersonListListener(this);
	}

	public void refreshData() {
		// The loading dialog is only shown for the first page, so later refreshes stay silent.
		if (pageIndex == 1) {
			loadingDialog.show();
		}
		LoadDataThread  thread=new LoadDataThread(this, 0);
		thread.start();
	}

	@Override
	public void onItemAction(View view, String action, int groupPosition, int childPosition) {
		
	}

	public void loadMoreData(){
		LoadDataThread  thread=new LoadDataThread(this, 1);
		thread.start();
	}
	
	public Response.ErrorListener createErrorListener(){
		return new ErrorListener(this);
	}

	public void loadUnreadCount() {
		String url = UrlBuilder.build(
				app.getDomain(),
				"/v2/Tax/dqy/dqy_unread_zx");
		Map<String, String> opts = new HashMap<String, String>();
		opts.put("access_token", accessToken);
		opts.put("user_id", userId);
		opts.put("taxstation_id", company.getTaxstation_id());
		RequestSender.send(RequestBuilder.build(url, createUnreadListener(),
				createErrorListener(), opts));
	}

	public void loadDqyList(){
		String url = UrlBuilder.build(app.getDomain(),
				"/v2/Tax/dqy/get_dqy_list");
		Map<String, String> opts = new HashMap<String, String>();
		opts.put("access_token", accessToken);
		opts.put("user_id", userId);
		RequestSender.send(RequestBuilder.build(url, createListListener(),
				createErrorListener(), opts));
	}

	public void showFilterPopup() {
		View layoutView = View.inflate(this,
				R.layout.popup_bigcompany_company, null);
		popupWindow = new PopupWindow(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupCloseButton=(TextView)layoutView.findViewById(R.id.popup_bigcompany_return);
		ColorDrawable dw = new ColorDrawable(R.color.layout_popup_background_transparent);
		popupWindow.setBackgroundDrawable(dw);
		popupList=(ListView)layoutView.findViewById(R.id.popup_bigcompany_list);
		StationAdapter adapter=new StationAdapter(this, stationList);
		popupList.setAdapter(adapter);
		popupCloseButton.setOnClickListener(new ReturnToMainClickListener(this));
		popupList.setOnItemClickListener(new TaxPersonItemClickListener(this));
		layoutView.setOnTouchListener(new PopupTouchListener(this));
		popupWindow.update();
		popupWindow.showAtLocation(layoutView, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 100 comes back from chat history and hides the unread chat hint. Code 101 comes
		// back from the notice and message screens and reloads data. Other codes are ignored.
		if (requestCode == 100){ // 查看聊天
			chatHintView.setVisibility(View.INVISIBLE);
		} else if (requestCode == 101) { // 查看
			loadMoreData();
		}
	}

	@Override
	public void onBackPressed() {
		long backTime = System.currentTimeMillis();
		if (backTime - lastBackPressTime != 0
				&& backTime - lastBackPressTime <= 1500) {
			MainBigCompanyActivity.this.finish();
			AppManager.getInstance().exit(this.getApplicationContext());
		} else {
			lastBackPressTime = System.currentTimeMillis();
			DialogUtils.showToast(this.getApplicationContext(),
					getString(R.string.tip_exit), Toast.LENGTH_SHORT);

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bigcompany_notice:
			// "-1" is the initial selection, so notices and messages stay closed until a selection
			// is made.
			if (!selectedId.equals("-1")) {
				Intent intent = new Intent(this.getApplicationContext(),
						MessageCompanyContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("notify_id", notifyId);
				bundle.putString("taxpayer_id", company.getIdentity());
				intent.putExtras(bundle);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.bigcompany_feedback:
			Intent intent = new Intent(this, TaxchatFeedbackActivity.class);
			intent.putExtra("tag",
					"1");
			Bundle extras=new Bundle();
			extras.putString("taxchat_name",company.getTaxstation_name());
			extras.putString("taxpayer_code",company.getIdentity());
			extras.putString("taxstation_code",company.getTaxstation_code());
			intent.putExtras(extras);
			startActivity(intent);
			break;
		case R.id.bigcompany_message:
			if (!selectedId.equals("-1")) {
				Intent cintent = new Intent(this, MessageCompanyListViewActivity.class);
				Bundle cbundle = new Bundle();
				cbundle.putString("taxpayer_id", company.getIdentity());
				cintent.putExtras(cbundle);
				startActivityForResult(cintent, 101);
			}
			break;
		case R.id.bigcompany_chat:
			// With no session a new online chat starts; with one the history opens and its result
			// clears the hint.
			if (TextUtils.isEmpty(sessionId)) {
					Intent tintent = new Intent(this, ChatOnlineActivity.class);
					tintent.putExtra("tax_id", company.getTaxstation_id());
					tintent.putExtra("tax_name", company.getTaxstation_name());
					startActivity(tintent);
			} else {
					Intent chintent = new Intent(this.getApplicationContext(),
							ChatHistoryActivity.class);
					chintent.putExtra("session_id", sessionId);
					startActivityForResult(chintent, 100);
					overridePendingTransition(R.anim.xlistview_arrow_down, R.anim.xlistview_arrow_up);
			}
			break;
		case R.id.bigcompany_filter:
			// With no stations loaded yet, a hint is shown and the list is requested again instead
			// of opening an empty popup.
			if(stationList.size()>0){
				showFilterPopup();
			}else{
				ToastUtil.show(this, "请稍后再试", R.drawable.ic_switch_city, Toast.LENGTH_SHORT);
				loadDqyList();
			}
			break;
		}
	}
	
	
	
}
