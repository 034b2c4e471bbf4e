/*
 * Hosts the app's main screen as five TabHost tabs tagged home, xin, ask, message and user_center,
 * with a title bar and two header buttons that change per tab. onCreate sends the user to
 * CityListActivity when no domain or city is stored, builds the tabs, restores the saved tab and
 * may reset the login flag once. onResume then asks for login while the if_Login preference is
 * false. onTabChanged decides per tab what to refresh, and for tabs that need login it shows a
 * popup and switches back to the previous tab. The static instance field lets other code reach
 * this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.rennolio.itaxer.AppManager;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.StringResultListener;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.MessageFragment;
import com.rennolio.itaxer.ui.TaxchatFragment;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.UpdateChecker;

/**
 * 本类是主页面，本类主要负责的就是五个fragment界面的展示，每个界面的title展示，其他按钮的功能等
 */
public class CopyOfMainActivity extends FragmentActivity implements OnTabChangeListener, OnClickListener, StringResultListener {
	private TaxchatFragment  chatFragment;
	public TabHost tabHost;
	private RelativeLayout titleBar;
	public TextView titleView;
	private TextView chatCountView;
	public TextView messageCountView;
	public ImageView avatarView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private PrefsHelper prefs;
	/**
	 * Fetched with the same call as prefs, but only inside initViews, so it is null until
	 * initViews has run.
	 */
	private PrefsHelper prefsCopy;
	private Dialog loginDialog;

	/**
	 * Time of the last back press that showed the exit toast; it starts at construction time.
	 */
	private long startTime = (System.currentTimeMillis());
	/**
	 * Tag the tab host is set back to at the end of onTabChanged; it changes only for tabs the
	 * user is allowed to open.
	 */
	private String currentTab = "home";
	public String titleText = "";

	/**
	 * Cleared only when message was chosen while logged out; the user_center branch logs its event
	 * only while this is set.
	 */
	private boolean firstTab = true;

	/**
	 * Set in onCreate; onCreate and onResume also go through it to switch tabs.
	 */
	public static CopyOfMainActivity instance = null;
	/**
	 * When true at onResume and the user is logged in, the xin tab is selected and the flag is
	 * cleared.
	 */
	public boolean loggedIn = false;
	private EtaxApplication app;
	private void initViews() {
		this.tabHost = ((TabHost) findViewById(android.R.id.tabhost));
		// setup must run before addTab when the TabHost is not inside a TabActivity.
		this.tabHost.setup();
		this.prefsCopy = PrefsHelper.getInstance(getApplicationContext());
		this.titleBar = ((RelativeLayout) findViewById(R.id.title_bar));
		this.titleView = ((TextView) findViewById(R.id.title_view));
		setupTabs();
		setTitleBar(Boolean.valueOf(false), null);
		// Registered after the tabs are added, so selecting the first tab during addTab does not
		// reach onTabChanged.
		this.tabHost.setOnTabChangedListener(this);
		// May be null if no such fragment is found; every use below checks for null first.
		this.chatFragment = ((TaxchatFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_chat));

		this.leftButton = ((ImageButton) findViewById(R.id.btnleft));
		this.rightButton = ((ImageButton) findViewById(R.id.btnright));
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
	}

	/**
	 * Visibility follows show, and a null title leaves the current text in place.
	 */
	private void setTitleBar(Boolean show, String title) {
		if (show.booleanValue()) {
			this.titleBar.setVisibility(View.VISIBLE);
		} else {
			this.titleBar.setVisibility(View.GONE);
		}
		if (title != null) {
			this.titleView.setText(title);
		}
	}

	private void setupTabs() {
		LinearLayout askIndicator = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_tab_indicator_ask, null);
		LinearLayout homeIndicator = (LinearLayout) getLayoutInflater().inflate(
				R.layout.layout_tab_indicator_home, null);
		RelativeLayout messageIndicator = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.layout_tab_indicator_message, null);
		RelativeLayout uCenterIndicator = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.layout_tab_indicator_u_center, null);
		RelativeLayout xinIndicator=(RelativeLayout) getLayoutInflater().inflate(R.layout.layout_tab_indicator_xin, null);
		// The order fixes the tab indices used elsewhere: 0 home, 1 xin, 2 ask, 3 message, 4
		// user_center, so setCurrentTab(1) selects xin.
		this.tabHost.addTab(this.tabHost.newTabSpec("home").setIndicator(homeIndicator).setContent(R.id.fragment_home));
		this.tabHost.addTab(this.tabHost.newTabSpec("xin").setIndicator(xinIndicator).setContent(R.id.fragment_chat));
		this.tabHost.addTab(this.tabHost.newTabSpec("ask").setIndicator(askIndicator).setContent(R.id.fragment_ask));
		this.tabHost.addTab(this.tabHost.newTabSpec("message").setIndicator(messageIndicator).setContent(R.id.fragment_message));
		this.tabHost.addTab(this.tabHost.newTabSpec("user_center").setIndicator(uCenterIndicator).setContent(R.id.fragment_u_center));
		this.avatarView = ((ImageView) uCenterIndicator.findViewById(R.id.avatar));
		this.messageCountView = ((TextView) messageIndicator.findViewById(R.id.image_tabwidget_usermes));
		this.chatCountView=((TextView) xinIndicator.findViewById(R.id.image_tabwidget_chatmes));
		
		// A badge is hidden when its inflated text is 0; otherwise it is filled from the
		// fragment's static instance, which must then exist.
		if (this.messageCountView.getText().toString().equals("0")) {
			this.messageCountView.setVisibility(View.GONE);
		} else {
			this.messageCountView.setVisibility(View.VISIBLE);
			this.messageCountView.setText(""+MessageFragment.instance.unreadCount);
		}
		if (this.chatCountView.getText().toString().equals("0")) {
			this.chatCountView.setVisibility(View.GONE);
		} else {
			this.chatCountView.setVisibility(View.VISIBLE);
			this.chatCountView.setText(""+TaxchatFragment.instance.position);
		}
	}

	/**
	 * Built anew on each call and kept in loginDialog; both buttons are handled by listeners bound
	 * to this activity.
	 */
	private void showLoginDialog(String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(message).setIcon(R.drawable.face).setPositiveButton("马上登录",new LoginDialogConfirmListener(this));
		dialogBuilder.setNegativeButton("稍后登录", new DialogDismissListener(this));
		this.loginDialog = dialogBuilder.create();
		this.loginDialog.show();
	}

	PopupWindow loginPopup;
	/**
	 * Full-screen, focusable popup that outside touches do not dismiss; the register and login
	 * buttons each get their own MainDialogClickListener.
	 */
	private void showLoginPopup() {
		View loginPopupContent = LayoutInflater.from(this).inflate(
				R.layout.layout_register_procedure_popup, null);
		this.loginPopup = new PopupWindow(loginPopupContent, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		this.loginPopup.setOutsideTouchable(false);
		this.loginPopup.setFocusable(true);
		loginPopupContent.setFocusableInTouchMode(true);
		ColorDrawable dw = new ColorDrawable(R.color.alpha_80_black);
		this.loginPopup.setBackgroundDrawable(dw);
		ImageView registerBtn = (ImageView) loginPopupContent.findViewById(R.id.btn_register);
		ImageView loginBtn = (ImageView) loginPopupContent.findViewById(R.id.btn_login);
		registerBtn.setOnClickListener(new MainDialogClickListener(this));
		loginBtn.setOnClickListener(new MainDialogClickListener(this));

		this.loginPopup.showAtLocation(loginPopupContent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Only the xin tab shows the right button; the left one stays hidden on every tab.
	 */
	private void updateButtons(String tabId) {
		if ("xin".equals(tabId)) {	
			this.leftButton.setVisibility(View.GONE);
			this.rightButton.setVisibility(View.VISIBLE);
		}else{
			this.leftButton.setVisibility(View.GONE);
			this.rightButton.setVisibility(View.GONE);
		}
	}

	private void hideKeyboard() {
		// Hides the keyboard only when the input method is active and a focused view with a window
		// token exists.
		InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
		if ((imm.isActive()) && (getCurrentFocus() != null)
				&& (getCurrentFocus().getWindowToken() != null)) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onResult(String title) {
		setTitleBar(Boolean.valueOf(true), title);
	}

	@Override
	public void onBackPressed() {
		// A second press within 1500 ms of the last toast exits through AppManager; otherwise the
		// toast is shown and the timer restarts. Example: presses at 0 and 900 ms exit, while
		// presses at 0 and 2000 ms show the toast twice. A zero gap counts as a first press, and
		// because startTime begins at construction, a press within 1500 ms of creation exits at
		// once.
		long currentTime = System.currentTimeMillis();
		long passed = currentTime - this.startTime;
		if ((passed == 0L) || (passed > 1500L)) {
			this.startTime = (System.currentTimeMillis());
			DialogUtils.showToast(getApplicationContext(), getString(R.string.confirm_exit), 0);
		} else {
			AppManager.getInstance().exit(getApplicationContext());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnright:
			// Opens the account list only on the xin tab, the one tab where this button is
			// visible.
			if (("xin".equals(this.currentTab)) && (this.chatFragment != null)) {
				this.chatFragment.openAccountList();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_tabs);
		instance = this;

		this.app = ((EtaxApplication) this.getApplication());
		this.prefs = PrefsHelper.getInstance(getApplicationContext());
		String domain = this.prefs.getString("domain");
		String city_id = this.prefs.getString("city_id");
		// A missing domain or city opens city selection on top; this activity still completes its
		// setup underneath.
		if ((TextUtils.isEmpty(domain)) || (TextUtils.isEmpty(city_id))) {
			Intent i = new Intent(this, CityListActivity.class);
			startActivity(i);
		}
		initViews();
		// Reselects the tab stored by onSaveInstanceState.
		if (savedInstanceState != null) {
			this.tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
		AppManager.getInstance().register(this);
		MobclickAgent.onError(this);
		MobclickAgent.openActivityDurationTrack(true);
		MobclickAgent.onEvent(this, "MainActivity");
		UpdateChecker.getInstance().checkUpdate(this, false);
		Bundle bundle=this.getIntent().getExtras();
		// A launch with fromReceiver set opens the xin tab and skips the flag checks below.
		if(bundle!=null&&bundle.getBoolean("fromReceiver")){		
			instance.tabHost.setCurrentTab(1);
		}
		else{
			// Relies on initViews having assigned prefsCopy. Each of isxg and update starts false,
			// so the first time it is seen here if_Login is set to false and the flag to true;
			// this forces one login per flag and then never again for that flag.
			if(prefsCopy.getBoolean("isxg", false)==false){//判断是否为刚修改过密码
				prefsCopy.put("if_Login",false);//没有则更改状态为false	
				prefsCopy.put("isxg", true);
				System.out.println("============");
			}	
			if(prefsCopy.getBoolean("update", false)==false){//判断是否为刚更新过
				prefsCopy.put("if_Login",false);//没有则更改状态为false	
				prefsCopy.put("update", true);
				System.out.println("============");
			}	
			
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the stored location, so CityListActivity, which reads location_cityname, locates
		// the device again next time.
		this.prefs.put("address", "");
		this.prefs.put("location_cityname", "");
		this.prefs.put("latitude", String.valueOf(""));
		this.prefs.put("longitude", String.valueOf(""));
		if (UpdateChecker.updateDialog != null) {
			UpdateChecker.updateDialog.dismiss();
		}
		if (UpdateChecker.progressDialog != null) {
			UpdateChecker.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login dialog is shown on every resume while if_Login is false.
		if(!prefsCopy.getBoolean("if_Login", false)){//若没有登录,显示登陆界面
			System.out.println("-------");
			this.showLoginDialog("您还没有登录e税客");
		}else{
			 if (loggedIn) {
				instance.tabHost.setCurrentTab(1);
				loggedIn = false;
			} 
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to reselect the same tab.
		outState.putString("tab", this.tabHost.getCurrentTabTag());
	}

	@Override
	public void onTabChanged(String tabId) {
		// For home and message, titleText keeps the app name only when the title view or titleText
		// already holds it, and is emptied otherwise; the user_center branch reads titleText to
		// choose its title.
		if (tabId.equals("home")) {
			this.currentTab = "home";
			if (((this.titleView
					.getText().toString().equals(getString(R.string.app_name))))
					|| (this.titleText == getString(R.string.app_name))) {
				this.titleText = getString(R.string.app_name);
			} else {
				this.titleText = "";
			}
			String userToken = this.prefsCopy.getString("userToken");
			String userServerId = this.prefsCopy.getString("userServerId");
			// Chats and unread counts reload only when both a token and a server id are stored;
			// HomeFragment.instance must exist on this tab.
			if ((!TextUtils.isEmpty(userToken)) && (!TextUtils.isEmpty(userServerId))) {
				HomeFragment.instance.reloadChats();
				HomeFragment.instance.refreshUnread();
			}
			setTitleBar(Boolean.valueOf(false), null);
			updateButtons(this.currentTab);
			HomeFragment.instance.refresh();
		} else if (tabId.equals("message")) {
			boolean if_Login=prefsCopy.getBoolean("if_Login",false);
			if(if_Login){
				this.currentTab = "message";
				if (((this.titleView
						.getText().toString().equals(getString(R.string.app_name))))
						|| (this.titleText == getString(R.string.app_name))) {
					this.titleText = getString(R.string.app_name);
				} else {
					this.titleText = "";
				}
				setTitleBar(Boolean.valueOf(true), getString(R.string.message_center));
				updateButtons(this.currentTab);
				new EventLogger(getApplicationContext(), this.app)
				.logEvent("tongzhi");
				Log.i("Tag", "STATE_MESSAGE===message");
				MessageFragment.instance.reloadMessages();
			}else{
				showLoginPopup();	
			}
		} else if (tabId.equals("user_center")) {
			this.currentTab = "user_center";
			if(this.titleText== this.getString(R.string.app_name)) {
				setTitleBar(Boolean.valueOf(true), getString(R.string.app_name));
			} else {
				setTitleBar(Boolean.valueOf(true), getString(R.string.user_center));
			}
			updateButtons(this.currentTab);
			if (firstTab) {
				new EventLogger(getApplicationContext(), this.app)
						.logEvent("geren");
				Log.i("Tag", "STATE_UCENTER===user_center");
			}

		} else if(tabId.equals("xin")){
			boolean if_Login=prefsCopy.getBoolean("if_Login",false);
			if(if_Login){
				this.currentTab = "xin";
				setTitleBar(Boolean.valueOf(true), getString(R.string.tax_chat));
				updateButtons(this.currentTab);
				this.rightButton.setBackgroundResource(R.drawable.add_accout_img);
				if (this.chatFragment != null) {
					this.chatFragment.loadAccounts();
				}
				new EventLogger(getApplicationContext(), this.app).logEvent("tongzhi");
				Log.i("Tag", "STATE_MESSAGE===message");
			}else{
				showLoginPopup();
			}
			
		}
		// firstTab reflects only this call; the user_center branch above read the value left by
		// the previous change.
		if((tabId.equals("message"))&&(!prefsCopy.getBoolean("if_Login",false))){
			firstTab = false;
		}else{
			firstTab = true;
		}
		// Switching to a different tab from inside this callback calls onTabChanged again for that
		// tab; when currentTab equals tabId the call does nothing.
		this.tabHost.setCurrentTabByTag(this.currentTab);
		hideKeyboard();

		// ask never becomes currentTab, so the host has already returned to the previous tab
		// above. A chat screen opens instead: the unread list when HomeFragment reports unread
		// chats, otherwise the online chat.
		if (tabId.equals("ask")) {
			boolean if_Login=prefsCopy.getBoolean("if_Login",false);
			if(if_Login){
				Intent intent;
				if (HomeFragment.instance.unreadTotal > 0)
					intent = new Intent(this, UnreadChatMsgListActivity.class);
				else {
					intent = new Intent(this, EChatOnlineActivity.class);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else{
				showLoginPopup();
			}
		}
	}
}
