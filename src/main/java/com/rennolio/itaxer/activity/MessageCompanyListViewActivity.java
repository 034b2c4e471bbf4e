/*
 * Lists company messages in a pull-to-refresh swipe list and lets the user delete one after a
 * confirmation. init reads the token and server id from preferences, enables pulling from both
 * ends, reads an optional taxpayer id, and when online shows a loading dialog and starts a
 * CompanyListLoadRunnable with 1 on a new thread. onItemClick, the ItemClickListener callback,
 * opens a full-screen confirmation popup and records the chosen notice's id in notifyId. The yes
 * and no buttons get separate DeletePopupClickListener instances, each bound to this activity. The
 * static instance and the package-private fields (companies, page, loadedCount, notifyId,
 * deletePopup, progressDialog) are the state that the helper listener classes can read.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemClickListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.CompanyAdapter;
import com.rennolio.itaxer.bean.CompanyBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageCompanyListViewActivity extends BaseActivity implements ItemClickListener{

	/**
	 * Assigned in init to the most recently created list screen, so other classes can reach it.
	 */
	public static MessageCompanyListViewActivity instance = null;
	private TextView titleView;

	/**
	 * Stays "" when the screen is launched without extras.
	 */
	String taxpayerId = "";
	
	public SwipeListView listView;
	PullToRefreshSwipeListView pullToRefreshList;
	
	ProgressDialog progressDialog;
	CompanyAdapter adapter;

	EtaxApplication app;

	List<CompanyBean> companies;

	private PrefsHelper prefs;
	String userToken;
	String userServerId;

	/**
	 * Paging counters start at page 1 with nothing loaded; init's first load passes 1 to the
	 * runnable as well.
	 */
	int page = 1;
	int loadedCount = 0;

	String notifyId;
	int position;

	@Override
	public void back(View v) {
		this.finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_message_company);

		init();
	}

	public void init() {
		
		titleView = (TextView) this.findViewById(R.id.head_title);
		titleView.setText(getResources()
				.getString(R.string.company_message));
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		
		pullToRefreshList = (PullToRefreshSwipeListView) this
				.findViewById(R.id.listview);
		// Mode.BOTH turns on both the pull-down and the pull-up gesture, and
		// CompanyListRefreshListener receives both.
		pullToRefreshList.setMode(Mode.BOTH);
		listView = (SwipeListView)pullToRefreshList.getRefreshableView();	
		this.registerForContextMenu(listView);
		listView.setRightViewWidth(150);
		pullToRefreshList
				.setOnRefreshListener(new CompanyListRefreshListener(this));

		
		instance = this;
		
		
		app = (EtaxApplication) getApplication();
		companies = new ArrayList<CompanyBean>();

		
		Bundle extras = getIntent().getExtras();
		// Unlike the notice detail screen, a launch without extras is tolerated here and the
		// taxpayer id keeps its default.
		if (extras != null) {
			taxpayerId = extras.getString("taxpayer_id");
		}
		
		
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			
			progressDialog = DialogUtils.showLoadingDialog(this);
			new Thread(new CompanyListLoadRunnable(this, 1)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}

	
		
		
		// Registered after the load thread starts; both happen on the UI thread inside init.
		listView.setOnItemLongClickListener(new CompanyListLongClickListener(this));
	}

	final Listener<JSONObject> createSuccessListener() {
		return new ListSuccessListener(this);
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// The popup is shown before notifyId is set, but both run on the UI thread, so the id is
		// in place before any popup button can be clicked. An out-of-range position would throw
		// from companies.get.
		showPopup("确定删除该条通知？");
		// position indexes companies: the adapter's row (detail icon) or the list row less the header (long press).
		notifyId = companies.get(position).getNotify_id();

	}

	/**
	 * Replaced by a new window on each showPopup call.
	 */
	PopupWindow deletePopup;

	private void showPopup(String text) {
		LayoutInflater li = LayoutInflater
				.from(MessageCompanyListViewActivity.this);
		View popupView = li.inflate(R.layout.view_popup_delete, null);
		// MATCH_PARENT in both directions with focusable true makes the popup cover the whole
		// window and take key focus.
		deletePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		deletePopup.setOutsideTouchable(false);
		deletePopup.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		ColorDrawable dw = new ColorDrawable(R.color.listitem_pressed);
		deletePopup.setBackgroundDrawable(dw);

		TextView pop_text = (TextView) popupView
				.findViewById(R.id.textview_pop_text);
		ImageView btnYes = (ImageView) popupView
				.findViewById(R.id.pop_delete_item_yes);
		ImageView btnNo = (ImageView) popupView
				.findViewById(R.id.pop_delete_item_no);

		btnYes.setOnClickListener(new DeletePopupClickListener(
				MessageCompanyListViewActivity.this));
		btnNo.setOnClickListener(new DeletePopupClickListener(
				MessageCompanyListViewActivity.this));
		pop_text.setText(text);

		// Shown centred with zero offsets.
		deletePopup
				.showAtLocation(popupView, Gravity.CENTER, 0, 0);

	}

	final ErrorListener createErrorListener() {
		return new CompanyListErrorListener(MessageCompanyListViewActivity.this);
	}

}
