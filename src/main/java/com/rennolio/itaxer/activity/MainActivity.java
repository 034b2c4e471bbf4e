package com.rennolio.itaxer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.rennolio.itaxer.AppManager;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.StringResultListener;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.ui.TaxchatFragment;
import com.rennolio.itaxer.ui.UsercenterFragment;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.UpdateChecker;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
		android.widget.TabHost.OnTabChangeListener,StringResultListener{
	/**
	 * Starts at creation time, so a back press within 1.5 s of the activity opening already counts
	 * as the second press and exits the app.
	 */
	private long lastBackPressTime = System.currentTimeMillis();
	// 当前tab类型
	public String currentTab = "home";

	// welcome标题栏的显示状态
	public String titleState = "";

	private boolean shouldRefresh = true;

	// TabHost
	public TabHost tabHost;
	public ImageView avatarView;
	// 标题栏
	private RelativeLayout headerLayout;
	public TextView titleView;

	private ImageButton backButton;
	private ImageButton actionButton;

	// Fragments
	private TaxchatFragment taxchatFragment;

	private PrefsHelper appPrefs,userPrefs;

	PopupWindow popupWindow;
	/**
	 * Assigned in onCreate and never cleared here; other code reaches the live activity through
	 * this static.
	 */
	public static MainActivity instance = null;
	// 消息数
	public TextView messageCountView;
	private EtaxApplication app;
	private Dialog loginDialog;
	// 注册提示
	private TextView xinBadge;
	/**
	 * When set, the next onResume jumps to tab index 3 and clears the flag, so the switch happens
	 * once.
	 */
	public boolean pendingTabSwitch = false;

	private void showHeader(Boolean visible, String title) {
		if (visible) {
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			headerLayout.setVisibility(View.GONE);
		}
		if (title != null) {
			titleView.setText(title);
		}
	}

	private void initViews() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		userPrefs = PrefsHelper.getInstance(this.getApplicationContext());
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		titleView = (TextView) findViewById(R.id.header_title);
		initTabs();
		showHeader(false, null);
		tabHost.setOnTabChangedListener(this);
		taxchatFragment = (TaxchatFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_xin);
		backButton = (ImageButton) findViewById(R.id.header_back);
		actionButton = (ImageButton) findViewById(R.id.header_action);
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);

	}

	private void showLoginDialog(String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle(message).setIcon(R.drawable.ic_help).setPositiveButton("马上登录",
				new LoginDialogClickListener(this));
		build.setNegativeButton("稍后登录", new DialogDismissClickListener(this));
		loginDialog = build.create();
		loginDialog.show();
	}

	/**
	 * Tab order fixes the indexes used elsewhere: home 0, xin 1, ask 2, message 3, user_center 4.
	 * setCurrentTab(3) means the message tab, so reordering these calls changes that target.
	 */
	private void initTabs() {
		LinearLayout vHome = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_home_bg, null);
		LinearLayout vAsk = (LinearLayout) getLayoutInflater().inflate(R.layout.tab_, null);
		RelativeLayout vXin = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.tab_tax, null);
		RelativeLayout vUserCenter = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.tab_user_center, null);
		RelativeLayout vMessage = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.tab_message, null);
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator(vHome)
				.setContent(R.id.fragment_home));
		tabHost.addTab(tabHost.newTabSpec("xin").setIndicator(vXin)
				.setContent(R.id.fragment_xin));
		tabHost.addTab(tabHost.newTabSpec("ask").setIndicator(vAsk)
				.setContent(R.id.fragment_ask));
		tabHost.addTab(tabHost.newTabSpec("message").setIndicator(vMessage)
				.setContent(R.id.fragment_message));
		tabHost.addTab(tabHost.newTabSpec("user_center")
				.setIndicator(vUserCenter)
				.setContent(R.id.fragment_user_center));
		avatarView = (ImageView) vUserCenter
				.findViewById(R.id.user_center_avatar);
		messageCountView = (TextView) vMessage.findViewById(R.id.bage_count);
		xinBadge = (TextView) vXin.findViewById(R.id.register_hint);
		// Compares against the text the inflated layout starts with; only then are the fragment
		// counts read, so HomeFragment.instance and MessageFragment.instance must exist by then or
		// this throws.
		if (messageCountView.getText().toString().equals("0")) {
			messageCountView.setVisibility(View.GONE);
		} else {
			messageCountView.setVisibility(View.VISIBLE);
			messageCountView.setText("" + MessageFragment.instance.unreadCount);
		}
		if (xinBadge.getText().toString().equals("0")) {
			xinBadge.setVisibility(View.GONE);
		} else {
			xinBadge.setVisibility(View.VISIBLE);
			xinBadge.setText("" + HomeFragment.instance.unreadCount);
		}
	}

	private void updateButtons(String tag) {
		if ("xin".equals(tag)) {
			backButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
		}
	}

	// 对话框
	private void showLoginPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_login_inst, null);
		// The last argument makes the popup focusable; together with the non-outside-touchable
		// setting, taps outside it do not dismiss it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// Passes a resource id as the colour value, not the resolved colour.
		ColorDrawable dw = new ColorDrawable(
				R.color.layout_popup_background_transparent);
		popupWindow.setBackgroundDrawable(dw);
		ImageView closeButton = (ImageView) view
				.findViewById(R.id.popup_login_close);
		ImageView switchButton = (ImageView) view
				.findViewById(R.id.popup_login_inst_switch_button);
		closeButton.setOnClickListener(new PopupClickListener(this));
		switchButton.setOnClickListener(new PopupClickListener(this));
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	// 消息小红点
	public void refreshBadges() {
		messageCountView.setText("" + MessageFragment.instance.unreadCount);
		if (messageCountView.getText().toString().equals("0")) {
			messageCountView.setVisibility(View.GONE);
		} else {
			messageCountView.setVisibility(View.VISIBLE);
		}
		xinBadge.setText("" + HomeFragment.instance.unreadCount);
		if (xinBadge.getText().toString().equals("0")) {
			xinBadge.setVisibility(View.GONE);
		} else {
			xinBadge.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏键盘
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus may be null when no view has focus; the checks avoid calling
		// getWindowToken on null.
		if (inputManager.isActive() && this.getCurrentFocus() != null) {
			if (this.getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onResult(String result) {
		showHeader(true, result);
	}

	@Override
	public void onBackPressed() {
		// A difference of exactly 0 ms is not taken as a double press. Anything from 1 to 1500 ms
		// exits; for example presses at t and t+900 exit, while t and t+1600 only reset the timer
		// and show the hint.
		long backTime = System.currentTimeMillis();
		if (backTime - lastBackPressTime != 0
				&& backTime - lastBackPressTime <= 1500) {
			AppManager.getInstance().exit(this.getApplicationContext());
		} else {
			lastBackPressTime = System.currentTimeMillis();
			DialogUtils.showToast(this.getApplicationContext(),
					getString(R.string.tip_exit), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_action: // 返回税企
			if ("xin".equals(currentTab)) {
				if (taxchatFragment != null) {
					taxchatFragment.openAccountList();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		app = (EtaxApplication) this.getApplication();
		appPrefs = PrefsHelper.getInstance(this.getApplicationContext());
		// Cleared on every start so the big-company state stored by MainBigCompanyActivity does
		// not leak into the normal main screen.
		appPrefs.put("isbc", false);
		appPrefs.remove("taxstation_code");
		appPrefs.remove("taxstation_id");
		appPrefs.remove("taxpayer_code");
		appPrefs.remove("taxpayer_name");
		appPrefs.remove("taxstation_name");
		String domain=appPrefs.getString("domain");
		String cityId=appPrefs.getString("city_id");
		// Without a domain or city the city picker is opened on top, but setup below still
		// continues.
		if(TextUtils.isEmpty(domain)||TextUtils.isEmpty(cityId)){
			Intent intent=new Intent(this,CityListActivity.class);
			startActivity(intent);
		}
		initViews();
		// Restores the last tab after recreation; the tag was written in onSaveInstanceState.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState
					.getString("tab"));
		}
		AppManager.getInstance().register(this);
		MobclickAgent.onError(this);
		MobclickAgent.openActivityDurationTrack(true);
		MobclickAgent.onEvent(this, "MainActivity");
		// 检查更新
		UpdateChecker.getInstance().checkUpdate(this, false);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null&&bundle.getBoolean("fromReceiver")){
			// Opened from a notification: goes straight to the message tab (index 3) and skips the
			// login checks below.
			MainActivity.instance.tabHost.setCurrentTab(3);
		}else{
		// Each of these one-time flags forces a logout the first time it is missing, so users must
		// log in again after the flag is introduced.
		if (!userPrefs.getBoolean("isxg", false)) {
			userPrefs.put("if_Login", false);
			userPrefs.put("isxg", true);
			System.out.println("============");
		}
		if (!userPrefs.getBoolean("update", false)) {
			userPrefs.put("if_Login", false);
			userPrefs.put("update", true);
			System.out.println("============");
		}
		Boolean if_login = userPrefs.getBoolean("if_Login", false);
		if (!if_login) {
			System.out.println("-------");
			showLoginDialog("您还没有登录e税客");
		}else{
			JSONObject userObj = new JSONObject();
			try {
				userObj.put("id",userPrefs.getString("userServerId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ZhugeSDK.getInstance().identify(this.getApplicationContext(), userPrefs.getString("userServerId"),userObj);
			// loginDialog is only created in the not-logged-in branch, so here it is normally
			// still null.
			if (loginDialog != null) {
				loginDialog.dismiss();
				loginDialog.cancel();
			}
			if(savedInstanceState!=null){
				if(UsercenterFragment.instance!=null){
					// Restores the photo file only if the fragment already exists;
					// onRestoreInstanceState repeats this later for the case where it does not.
					UsercenterFragment.instance.photoFile=(File)savedInstanceState.getSerializable("file");
				}
			}
		}}
	}

	@Override
	protected void onDestroy() {
		// 清除定位的地址信息
		appPrefs.put("address", "");
		appPrefs.put("location_cityname", "");
		appPrefs.put("latitude", String.valueOf(""));
		appPrefs.put("longitude", String.valueOf(""));
		// The dialogs are static on UpdateChecker and were shown with this activity, so they are
		// dismissed before the window goes away.
		if (UpdateChecker.updateDialog != null)
			UpdateChecker.updateDialog.dismiss();
		if (UpdateChecker.progressDialog != null)
			UpdateChecker.progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if(UsercenterFragment.instance!=null){
				UsercenterFragment.instance.photoFile=(File)savedInstanceState.getSerializable("file");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZhugeSDK.getInstance().init(this.getApplicationContext());
		if (pendingTabSwitch) {
			MainActivity.instance.tabHost.setCurrentTab(3);
			pendingTabSwitch = false;
		} else if (userPrefs.getBoolean("if_Login", false)
				&& currentTab.equals("xin")) {
			if (TaxchatFragment.instance != null) {
				TaxchatFragment.instance.loadAccounts();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
		if(UsercenterFragment.instance!=null){
			if(UsercenterFragment.instance.photoFile!=null){
				outState.putSerializable("file", UsercenterFragment.instance.photoFile);
			}
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Each branch sets currentTab only when the tab may be shown; for a login-gated tab
		// without login, currentTab keeps the previous value and line 446 switches back to it.
		if (tabId.equals("home")) { // 主页
			currentTab = "home";
			if (titleView.getText().toString()
					.equals(getString(R.string.title_login))
					|| titleState == getString(R.string.title_login)) {
				titleState = getString(R.string.title_login);
			} else {
				titleState = "";
			}
			String userToken = userPrefs.getString("userToken");
			String userServerId = userPrefs.getString("userServerId");
			if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userServerId)) {
				HomeFragment.instance.reloadChats();
				HomeFragment.instance.refreshUnread();
			}
			showHeader(false, null);
			updateButtons(currentTab);
			HomeFragment.instance.refresh();
		} else if (tabId.equals("message")) { // Message
																	// 消息列表
			if (userPrefs.getBoolean("if_Login", false)) {
				currentTab = "message";
				if (titleView.getText().toString()
						.equals(getString(R.string.title_login))
						|| titleState == getString(R.string.title_login)) {
					titleState = getString(R.string.title_login);
				} else {
					titleState = "";
				}
				showHeader(true, getString(R.string.title_message));
				updateButtons(currentTab);
				EventLogger evLog = new EventLogger(
						this.getApplicationContext(), app);
				evLog.logEvent("tongzhi");
				Log.i("Tag", "STATE_MESSAGE===" + "message");
				MessageFragment.instance.reloadMessages();
			} else {
				showLoginPopup();
			}
		} else if (tabId.equals("user_center")) { // UserCenter
																	// 用户中心
			currentTab = "user_center";
			if (titleState == getString(R.string.title_login)) {
				showHeader(true, getString(R.string.title_login));
			} else {
				showHeader(true, getString(R.string.title_user_center));
			}
			updateButtons(currentTab);
			if (shouldRefresh) {
				EventLogger evLog = new EventLogger(
						this.getApplicationContext(), app);
				evLog.logEvent("geren");
				Log.i("Tag", "STATE_UCENTER===" + "user_center");
			}
		} else if (tabId.equals("xin")) {
			if (userPrefs.getBoolean("if_Login", false)) {
				currentTab = "xin";
				showHeader(true, getString(R.string.title_tax));
				updateButtons(currentTab);
				actionButton.setBackgroundResource(R.drawable.ic_company_add);
				if (taxchatFragment != null) {
					taxchatFragment.loadAccounts();
				}
				EventLogger evLog = new EventLogger(
						this.getApplicationContext(), app);
				evLog.logEvent("tongzhi");
				Log.i("Tag", "STATE_MESSAGE===" + "message");
			} else {
				showLoginPopup();
			}
		}
		// Leaving message without login suppresses the user-center event log on the next change,
		// which is the bounce back to the previous tab.
		if (tabId.equals("message")
				&& !userPrefs.getBoolean("if_Login", false)) {
			shouldRefresh = false;
		} else {
			shouldRefresh = true;
		}
		// Re-selecting the previous tab after a refused switch fires onTabChanged again with that
		// tag, so each branch must also handle its own tab being re-entered.
		tabHost.setCurrentTabByTag(currentTab);
		hideKeyboard();
		// "ask" never sets currentTab, so the view stays on the previous tab and this only
		// launches another activity.
		if (tabId.equals("ask")) { // 我要发问
			if (userPrefs.getBoolean("if_Login", false)) { // 检查登录状态
				Intent intent = null;
				// Unread chat messages take priority: they are shown in a list instead of the
				// browser.
				if (HomeFragment.instance.unreadTotal > 0) {
					intent = new Intent(this, UnreadChatMsgListActivity.class);
				} else {
					intent = new Intent(this, SuperBrowserActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("tag", "1");
					intent.putExtras(bundle);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.xlistview_arrow_down,
						R.anim.xlistview_arrow_up);
			} else {
				showLoginPopup();
			}
		}
	}
}
