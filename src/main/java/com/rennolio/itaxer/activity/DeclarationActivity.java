/*
 * Runs the declaration screen for the taxpayer whose company name, identifier and phone are cached
 * in preferences. The screen is a pull-to-refresh list whose header shows the company, period and
 * status, plus full-screen popups for mode choice, verification codes, messages and confirmation.
 * Loading is done by DeclarationLoadTask objects started with a numeric type, and their results
 * come back through the listener objects made by the create...Listener factories and the three
 * handler fields. onClick routes each tap by the loaded status, statusCode and a per-identifier
 * boolean preference, either to other activities or to popups. popupWindow only ever holds the
 * most recently shown popup.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter2;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class DeclarationActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Dialogs are created only when the field is null, so repeated refresh calls reuse one loading
	 * dialog instead of stacking new ones.
	 */
	ProgressDialog loadingDialog,waitDialog;
	List<DeclareQueryBean> declareList = new ArrayList<DeclareQueryBean>();
	protected DeclareQueryAdapter2 adapter;
	PullToRefreshListView pullToRefreshList;
	ListView listView;
	/**
	 * Paging state; pageIndex goes back to 1 whenever a different taxpayer is picked in
	 * onActivityResult.
	 */
	int pageSize = 10;
	protected int pageIndex = 1;
	int mode;
	String identifier,telephone, companyName, notice;
	/**
	 * status stays null until loaded, and the rl_action_bar branch does nothing while it is empty.
	 */
	protected String status, declareFormId, declareTypeCode,
			declareStartDate, declareEndDate,declareBatch;
	/**
	 * Starts as "" rather than null so the statusCode.equals checks in onClick can run before any
	 * data has arrived.
	 */
	protected String statusCode = "";
	/**
	 * Sent as the "tag" extra to DeclarationBrowserActivity, whose back button finishes at once
	 * when the value is "1".
	 */
	protected String tagFlag = "0";
	public String statusText;
	private TextView tvTitle, tvSubmit, tvPopupPhone, tvMessage, tvMessageButton;
	TextView tvCompanyName, tvSbqq, tvSbqz,
			tvHeaderStatus, tvHeaderAction, tvGetCode, tvPopupAction;
	private RelativeLayout rlChangeTaxpayer, rlActionButton, rlNotice, rlModeOption, rlVerifySend, rlConfirmFirst, rlConfirmSecond;
	ImageView  ivArrowSbqq, ivArrowSbqz, ivCalendar,ivHeaderIcon, ivTitleIcon, ivPopupArrow;
	private ImageView ivPopupIcon;
	PrefsHelper prefs;
	EtaxApplication app;
	ImageButton btnClearInput;
	PopupWindow popupWindow;
	EditText etInput,etConfirm;
	private LinearLayout headerView;
	boolean isLoading = false;
	protected Timer refreshTimer;
	String userServerId, userToken;
	
	/**
	 * Gets message 1 one second after the user confirms the mode option in onClick.
	 */
	Handler keyHandler = new DeclarationKeyHandler(this);
	
	CountDownTimer countdownTimer;
	Handler resultHandler = new DeclarationNavHandler(this);
	Handler verifyHandler = new DeclarationVerifyHandler(this);
	
	int retryCount = 0;

	/**
	 * Starts only the type-3 load task, which refreshData also starts together with type 1.
	 */
	protected void fetchDeclareStatus(){
		new DeclarationLoadTask(DeclarationActivity.this, 3).start();
	}
	
	/**
	 * Each call returns a new listener bound to this activity; the data listener also gets a type,
	 * so one class serves several request kinds.
	 */
	final Response.Listener<JSONObject> createKeyListener() {
		return new DeclarationKeyListener(this);
	}
	
	final Response.Listener<JSONObject> createDataListener(int type) {
		return new DeclarationDataListener(this, type);
	}
	
	final Response.ErrorListener createErrorListener() {
		return new DeclarationLoadErrorListener(this);
	}
	
	/**
	 * While a timer reference exists, further calls do nothing, so only one countdown runs. It
	 * lasts 120*1000 ms with 1000 ms ticks, giving 120 ticks. onDestroy cancels it and clears the
	 * field.
	 */
	public void startCountdown() {
		if (countdownTimer == null) {
			countdownTimer = new KeyCountdownTimer(DeclarationActivity.this, 120*1000, 1000);
			countdownTimer.start();
		}
	}
	
	TextView tvSbqLabel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The cached values are read before initViews because initViews branches on companyName.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declaration_layout);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		companyName = prefs.getString("company_name");
		identifier = prefs.getString("identifier");
		telephone = prefs.getString("userTelephone","");
		initViews();
	}
	
	/**
	 * Wires the header, list and title bar, shows the pending-items banner from the launch intent,
	 * then starts the first load.
	 */
	private void initViews() {
		userServerId = prefs.getString("userServerId");
		userToken = prefs.getString("userToken");

		rlNotice = (RelativeLayout) findViewById(R.id.rl_notice);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		rlNotice.setOnClickListener(this);
		
		// Writes false to the "isnew" preference every time this screen is built.
		prefs.put("isnew", false);
		
		launchIntent = getIntent();
		
		// With no extra the count is 0 and the banner is hidden; a count of 3, for example, shows
		// the banner with 3 in its text.
		int dcinfoCount = launchIntent.getIntExtra("dcinfoCount", 0);
		if(dcinfoCount > 0){
			rlNotice.setVisibility(View.VISIBLE);
			String remindMessage = "您有" + dcinfoCount + "条申报缴款信息待处理。";
			tvMessage.setText(remindMessage);
		}else{
			rlNotice.setVisibility(View.GONE);
		}
		
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView = pullToRefreshList.getRefreshableView();
		registerForContextMenu(listView);

		headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header, null);
		// The header is added as not selectable, so taps on it reach only the click listeners of
		// its own child views.
		listView.addHeaderView(headerView,null,false);

		// The adapter is built with declareList, which onActivityResult clears and then calls
		// notifyDataSetChanged to empty the rows.
		adapter = new DeclareQueryAdapter2(getApplicationContext(), declareList, "");
		listView.setAdapter(adapter);

		pullToRefreshList.setOnRefreshListener(new DeclarationRefreshListener(this));

		tvSbqLabel = (TextView) headerView.findViewById(R.id.tv_sbq_label);
		tvCompanyName = (TextView) headerView.findViewById(R.id.tv_company_name);
		ivHeaderIcon = (ImageView) headerView.findViewById(R.id.iv_status_icon);
		tvTitle = (TextView) findViewById(R.id.tv_title_text);
		tvHeaderStatus = (TextView) headerView.findViewById(R.id.tv_status_text);
		tvHeaderAction = (TextView) headerView.findViewById(R.id.tv_action_text);

		tvSubmit = (TextView) findViewById(R.id.tv_title_action);
		tvSubmit.setVisibility(View.VISIBLE);
		ivTitleIcon = (ImageView) findViewById(R.id.iv_title_icon);

		tvTitle.setText("申报");

		rlChangeTaxpayer = (RelativeLayout) headerView.findViewById(R.id.rl_change_taxpayer);// 选择纳税人
		rlActionButton = (RelativeLayout) headerView.findViewById(R.id.rl_action_bar);
		ivArrowSbqq = (ImageView) headerView.findViewById(R.id.iv_arrow);
		ivArrowSbqz = (ImageView) headerView.findViewById(R.id.iv_arrow2);
		ivCalendar = (ImageView) headerView.findViewById(R.id.iv_option_icon);
		ivPopupArrow = (ImageView) headerView.findViewById(R.id.iv_popup_arrow);
		tvSbqq = (TextView) headerView.findViewById(R.id.tv_option_text);
		tvPopupAction = (TextView) headerView.findViewById(R.id.tv_popup_action);
		tvSbqz = (TextView) headerView.findViewById(R.id.tv_option_text2);
		
		rlChangeTaxpayer.setOnClickListener(this);
		rlActionButton.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);

		// With no cached company name, a type-0 task runs first behind a loading dialog. Otherwise
		// the name is shown at once and the usual refresh starts.
		if (TextUtils.isEmpty(companyName)) {
			if(loadingDialog == null){
				loadingDialog = DialogUtils.showLoadingDialog(DeclarationActivity.this);
			}
			new DeclarationLoadTask(DeclarationActivity.this, 0).start();
		} else {
			tvCompanyName.setText(companyName);
			refreshData();
		}
	}

	/**
	 * Starts the type-1 and type-3 tasks one after the other without waiting, both sharing the one
	 * loading dialog.
	 */
	public void refreshData() {
		if(loadingDialog == null){
			loadingDialog = DialogUtils.showLoadingDialog(DeclarationActivity.this);
		}
		new DeclarationLoadTask(DeclarationActivity.this, 1).start();
		new DeclarationLoadTask(DeclarationActivity.this, 3).start();
	}
	
	/**
	 * When refreshTimer exists, tvGetCode still points at the previous popup's button. That button
	 * is reset and the timer cancelled before a new popup is inflated. state 0 shows the confirm
	 * field and hides the phone line. Any other state hides the confirm field and shows the
	 * registered phone.
	 */
	public void showVerifyPopup(int state) {
		if (refreshTimer != null) {
			tvGetCode.setEnabled(true);
			tvGetCode.setText("获取验证码");
			tvGetCode.setBackgroundResource(R.drawable.button_blue_selector);
			refreshTimer.cancel();
		}
		View contentView = View.inflate(this, R.layout.layout_mode_verify, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		
		etInput = (EditText) contentView.findViewById(R.id.et_input);
		rlVerifySend = (RelativeLayout) contentView.findViewById(R.id.rl_verify_send);
		tvPopupPhone = (TextView) contentView.findViewById(R.id.tv_verify_phone);
		etConfirm = (EditText) contentView.findViewById(R.id.et_confirm);
		ivPopupIcon = (ImageView) contentView.findViewById(R.id.iv_popup_icon);
		
		rlVerifySend.setOnClickListener(new DeclarationVerifySendListener(this));
		
		if(state == 0){
			tvPopupPhone.setVisibility(View.GONE);
		}else{
			etConfirm.setVisibility(View.GONE);
			tvPopupPhone.setText("注册手机号：" + telephone);
		}
		
		btnClearInput = (ImageButton) contentView.findViewById(R.id.btn_clear_input);
		tvGetCode = (TextView) contentView.findViewById(R.id.tv_get_code);
		
		tvGetCode.setOnClickListener(new DeclarationPopupClickListener(this));
		btnClearInput.setOnClickListener(new DeclarationPopupClickListener(this));
		// The clear button starts disabled; DeclarationInputWatcher watches etInput for changes.
		btnClearInput.setEnabled(false);
		
		etInput.addTextChangedListener(new DeclarationInputWatcher(this));
		
		ColorDrawable dw = new ColorDrawable(R.color.popup_bg);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		// The popup is MATCH_PARENT in both directions and focusable, so it covers the screen and
		// takes input until dismissed.
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	private Intent launchIntent;
	/**
	 * onClick passes 1 from the action bar, 2 from the notice banner and 3 from the title action.
	 * The value is stored in the mode field before the popup appears.
	 */
	public void showModePopup(int mode) {
		this.mode = mode;
		View contentView = View.inflate(this, R.layout.layout_mode_option, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		
		rlModeOption = (RelativeLayout) contentView.findViewById(R.id.rl_mode_option);
		// A tap on the option goes back into this activity's onClick, to the rl_mode_option case.
		rlModeOption.setOnClickListener(this);
		
		ColorDrawable dw = new ColorDrawable(R.color.popup_bg);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	public void showMessagePopup(String message){
		View contentView = View.inflate(this, R.layout.layout_message_popup, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		// This reassigns tvMessage from the banner text to the popup's text view, so later uses of
		// tvMessage reach the popup.
		tvMessage = (TextView) contentView.findViewById(R.id.tv_popup_message);
		// In this layout the id btn_clear_input names the dismiss button, wired to
		// DeclarationDismissListener.
		tvMessageButton = (TextView) contentView.findViewById(R.id.btn_clear_input);
		tvMessageButton.setOnClickListener(new DeclarationDismissListener(this));
		tvMessage.setText(message);
		ColorDrawable dw = new ColorDrawable(R.color.popup_bg);
		popupWindow.setBackgroundDrawable(dw);
		contentView.setOnTouchListener(new DeclarationMessageTouchListener(this));
		popupWindow.update();
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Only the last character is enlarged, to 18dp converted with dip2px. For "120s" only "s"
	 * grows. The text must not be empty, because the span would then start at -1.
	 */
	final SpannableString buildSizedText(String text){
		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(new AbsoluteSizeSpan(ToastUtil.dip2px(DeclarationActivity.this, 18.0F)), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	
	/**
	 * Shows the notice text with two tappable rows, each with its own listener; touches on the
	 * content view go to DeclarationMessageTouchListener.
	 */
	public void showConfirmPopup() {
		View contentView = View.inflate(this, R.layout.layout_message_confirm, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		
		rlConfirmFirst = (RelativeLayout) contentView.findViewById(R.id.rl_confirm1);
		rlConfirmSecond = (RelativeLayout) contentView.findViewById(R.id.rl_confirm2);
		rlConfirmFirst.setOnClickListener(new DeclarationConfirmFirstListener(this));
		rlConfirmSecond.setOnClickListener(new DeclarationConfirmSecondListener(this));
		
		((TextView) contentView.findViewById(R.id.tv_popup_message)).setText(notice);
		ColorDrawable dw = new ColorDrawable(R.color.popup_bg);
		popupWindow.setBackgroundDrawable(dw);

		contentView.setOnTouchListener(new DeclarationMessageTouchListener(this));
		
		popupWindow.update();
		popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void back(View v){
		finish();
	}
	
	/**
	 * The browser reads these exact extra keys: identifier, sbqs, sbqz and tag.
	 */
	protected void openBrowser(){
		Intent intent = new Intent(DeclarationActivity.this, DeclarationBrowserActivity.class);
		intent.putExtra("identifier", identifier);
		intent.putExtra("sbqs", declareStartDate);
		intent.putExtra("sbqz", declareEndDate);
		intent.putExtra("tag", tagFlag);
		startActivity(intent);
		applyEnterAnimation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 matches the startActivityForResult call in the rl_change_taxpayer case; the
		// result is acted on only when the picker also returns 100. Paging and the list are reset
		// before reloading so the previous taxpayer's rows are not shown.
		if (requestCode == 100 && resultCode == 100) {
			identifier = data.getStringExtra("identifier");
			companyName = data.getStringExtra("company_name");
			tvCompanyName.setText(companyName);

			pageIndex = 1;
			declareList.clear();
			adapter.notifyDataSetChanged();
			
			refreshData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// statusCode "5" shows the notice popup. Otherwise, if the identifier's preference flag is
		// false, a network check runs and mode popup 2 opens. Only when the flag is true does the
		// info list open.
		case R.id.rl_notice:
			if(statusCode.equals("5")){
				showMessagePopup(notice);
				return;
			}else{
				if (!prefs.getBoolean(identifier, false)) {
					if (!NetworkUtil.isNetworkAvailable(DeclarationActivity.this)) {
						ToastUtil.show(DeclarationActivity.this, "请检查网络", R.drawable.toast_icon_error, 0);
						return;
					}
					showModePopup(2);
					return;
				}
			}
			intent = new Intent(DeclarationActivity.this, DeclarationInfoListActivity.class);
			startActivity(intent);
			applyEnterAnimation();
			break;
		case R.id.tv_title_action:
			// The same gate as the notice banner, but it uses mode 3 and, once the flag is set,
			// opens PaymentActivity.
			if(statusCode.equals("5")){
				showMessagePopup(notice);
				return;
			}else{
				if(!prefs.getBoolean(identifier, false)){
					if (!NetworkUtil.isNetworkAvailable(DeclarationActivity.this)) {
						ToastUtil.show(DeclarationActivity.this, "请检查网络", R.drawable.toast_icon_error, 0);
						return;
					}
					showModePopup(3);
					return;
				}
				intent = new Intent(DeclarationActivity.this, PaymentActivity.class);
				intent.putExtra("identifier", identifier);
				startActivity(intent);
				applyEnterAnimation();
			}
			break;
		case R.id.rl_change_taxpayer:
			intent = new Intent(DeclarationActivity.this, ChangeTaxpayerActivity.class);
			intent.putExtra("identifier", identifier);
			startActivityForResult(intent, 100);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.tv_action_text:
			showMessagePopup(notice);
			break;
		case R.id.rl_action_bar:
			// Branches on status: "0" checks the identifier flag, "2" opens the query screen with
			// the batch, and "3" opens the details screen. For "4", statusCode "1", "2" or "5"
			// opens the query screen, any other non-empty code shows the notice, and an empty code
			// does nothing.
			if (!TextUtils.isEmpty(status)) {
				if (status.equals("0")) {
					// When the flag is already set the confirm popup opens. Otherwise a network
					// check runs first, then mode popup 1.
					if (prefs.getBoolean(identifier, false)) {
						showConfirmPopup();
						break;
					} else {
						if (!NetworkUtil.isNetworkAvailable(DeclarationActivity.this)) {
							ToastUtil.show(DeclarationActivity.this, "请检查网络", R.drawable.toast_icon_error, 0);
							return;
						}
						showModePopup(1);
					}
				} else if (status.equals("2")) {
					
					Intent i2 = new Intent(DeclarationActivity.this,DeclarationQueryActivity.class);
					i2.putExtra("declare_sbqq", declareStartDate);
					i2.putExtra("declare_sbqz", declareEndDate);
					i2.putExtra("identifier", identifier);
					i2.putExtra("declare_batch", declareBatch);
					startActivity(i2);
					
				}else if(status.equals("3")){
					Intent i2 = new Intent(DeclarationActivity.this, DeclarationDetailsMainActivity.class);
					i2.putExtra("identifier", identifier);
					i2.putExtra("declare_sbqq", declareStartDate);
					i2.putExtra("declare_sbqz", declareEndDate);
					startActivity(i2);
				}else if(status.equals("4")){
					if(!TextUtils.isEmpty(statusCode)){
						if(statusCode.equals("1") || statusCode.equals("2") || statusCode.equals("5")){
							Intent i2 = new Intent(DeclarationActivity.this, DeclarationQueryActivity.class);
							i2.putExtra("identifier", identifier);
							i2.putExtra("declare_sbqq", declareStartDate);
							i2.putExtra("declare_sbqz", declareEndDate);
							i2.putExtra("declare_batch", declareBatch);
							startActivity(i2);
							
							return;
						}
						showMessagePopup(notice);
					}
				}
			}
			break;
		case R.id.rl_mode_option:
			// Sets the identifier's flag, so later taps skip the mode popup. The "getting key"
			// message is set only when this branch creates the dialog, so a dialog that already
			// exists keeps its old text.
			prefs.put(identifier, true);
			popupWindow.dismiss();
			if(loadingDialog == null){
				loadingDialog = DialogUtils.showLoadingDialog(DeclarationActivity.this);
				loadingDialog.setMessage("正在获取秘钥...");
			}
			keyHandler.sendEmptyMessageDelayed(1, 1000);

			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling here stops the countdown from ticking into a destroyed activity; nulling the
		// field lets startCountdown create a new timer later.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}
}
