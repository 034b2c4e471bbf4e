/*
 * Shows the review state of a submitted declaration and lets the user start redeclaring through a
 * verification-code popup. initData reads the user id, token and phone from prefs. It takes the
 * taxer number and period from a "bean" extra or, without one, from separate string extras, then
 * starts LoadDetailDataThread with this activity and 3. fillDetails writes declareBean into the
 * views and assumes the bean is set. redeclare picks the popup mode by whether a phone number is
 * stored. Tapping the detail row opens DeclarationBrowserActivity and finishes this screen.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.Timer;

import org.json.JSONObject;

public class DeclarationDetailsMainActivity extends BaseActivity implements
		View.OnClickListener {
	EtaxApplication app;
	PrefsHelper prefs;
	private RelativeLayout detailLayout;// 税款信息
	private TextView titleView;
	private TextView stateView;
	private TextView declareNameView;
	private TextView itemNameView;
	private TextView declareDateView;
	private TextView ybtseView;
	private TextView periodView;// 纳税期限
	private TextView yjseView;// 应缴税额
	private TextView ynseView;// 应纳税额
	RelativeLayout verifyLayout;
	private TextView phoneHintView;
	private ImageView clearImage;
	EditText codeEdit,phoneEdit;
	ImageButton closeButton;
	TextView getCodeButton;
	String userToken;
	String userServerId;
	/**
	 * When non-null, showVerifyPopup cancels it and resets the get-code button before building a
	 * new popup.
	 */
	protected Timer countdownTimer;
	ProgressDialog waitDialog;
	ProgressDialog progressDialog;
	DeclareQueryBean declareBean;
	String beginDate, endDate;
	String taxerNumber;
	public String telephone;
	public String dateBegin, dateEnd;
	public int mode;
	PopupWindow verifyPopup;
	/**
	 * Created with this activity at construction time, so it is bound to the thread that creates
	 * the activity.
	 */
	Handler mainHandler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_declare_detail_activity);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		initData();
	}

	private void initData() {
		userServerId = prefs.getString("userServerId");
		userToken = prefs.getString("userToken");
		telephone = prefs.getString("userTelephone");
		titleView = (TextView) findViewById(R.id.activity_title_text);
		titleView.setText("申报详情");
		Intent intent = getIntent();
		declareBean = (DeclareQueryBean) intent.getSerializableExtra("bean");
	    itemNameView = (TextView)findViewById(R.id.declare_detail_item_name);
	    detailLayout = (RelativeLayout) findViewById(R.id.declare_detail_main_detail_layout);
		detailLayout.setOnClickListener(this);
		periodView = (TextView) findViewById(R.id.declare_detail_date_range);
		declareDateView = (TextView) findViewById(R.id.declare_detail_declare_date);
		ynseView = (TextView) findViewById(R.id.declare_detail_ynse);
		yjseView = (TextView) findViewById(R.id.declare_detail_yjse);
		ybtseView = (TextView) findViewById(R.id.declare_detail_main_ybtse);
		stateView = (TextView) findViewById(R.id.declare_detail_state_message);
		declareNameView = (TextView) findViewById(R.id.declare_detail_declare_name);
		// Both branches fill beginDate, endDate and taxerNumber and start the same load. Only the
		// source differs: the bean's getters, or the declare_sbqq, declare_sbqz and identifier
		// extras.
		if (declareBean != null) {
			beginDate = declareBean.getTaxable_date_begin();
			endDate = declareBean.getTaxable_date_end();
			taxerNumber = declareBean.getTaxernumber();
			new LoadDetailDataThread(this, 3).start();
		} else {
			beginDate = intent.getStringExtra("declare_sbqq");
			endDate = intent.getStringExtra("declare_sbqz");
			taxerNumber = intent.getStringExtra("identifier");
			new LoadDetailDataThread(this, 3).start();
		}

	}
	final Response.Listener<JSONObject> createResponseListener(){
		return new MainResponseListener(this);
	}
	final Response.ErrorListener createErrorListener(){
		return new MainErrorListener(this);
	}
	/**
	 * State "1" shows 审核中, and state "3" shows 审核失败 in red. Any other state leaves the label as
	 * the layout set it. A null state throws.
	 */
	protected void fillDetails(){
		itemNameView.setText(declareBean.getDeclareItemName());
		periodView.setText(declareBean.getTaxable_date_begin()+"至"+declareBean.getTaxable_date_end());
		declareDateView.setText(declareBean.getDeclareTaxableDate());
		ybtseView.setText(declareBean.getYbtse());
		stateView.setText(declareBean.getReturnmessagedetail());
		if (declareBean.getState().equals("1")) {
			declareNameView.setText("审核中");
		}else if(declareBean.getState().equals("3")){
			declareNameView.setText("审核失败");
			declareNameView.setTextColor(getResources().getColor(R.color.red));
		}
	}
	public void showVerifyPopup(int mode) {
		// getCodeButton still refers to the previous popup's button at this point, because it is
		// reassigned further down for the new view.
		if (countdownTimer!= null) {
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
			getCodeButton.setBackgroundResource(R.drawable.verify_button_shape2);
			countdownTimer.cancel();
		}
		View view = View.inflate(this,R.layout.verify_layout, null);
		// The popup fills the whole screen and is focusable, so it takes all input until
		// dismissed.
		verifyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
		verifyPopup.setOutsideTouchable(false);
		verifyPopup.setFocusable(true);
		codeEdit = (EditText) view.findViewById(R.id.inspect_popup_verify_code);
		phoneHintView = (TextView) view.findViewById(R.id.inspect_phone_hint);
		phoneEdit = (EditText) view.findViewById(R.id.inspect_popup_phone);
		clearImage = (ImageView) view.findViewById(R.id.inspect_popup_clear);
		verifyLayout = (RelativeLayout) view.findViewById(R.id.inspect_popup_verify);
		verifyLayout.setOnClickListener(new VerifyPopupClickListener(this));
		// Mode 0 hides the hint so the user types a number into phoneEdit. Any other mode hides
		// phoneEdit and shows the stored telephone in the hint instead.
		if (mode == 0) {
			phoneHintView.setVisibility(View.GONE);
		}else{
			phoneEdit.setVisibility(View.GONE);
			phoneHintView.setText("注册手机号："+telephone);
		}
		closeButton = (ImageButton) view.findViewById(R.id.inspect_popup_cancle);
		getCodeButton = (TextView) view.findViewById(R.id.inspect_popup_get_verify);
		getCodeButton.setOnClickListener(new GetVerifyCodeListener(this));
		// The close button and the get-code button each get their own GetVerifyCodeListener built
		// on this activity.
		closeButton.setOnClickListener(new GetVerifyCodeListener(this));
		codeEdit.addTextChangedListener(new VerifyPhoneTextWatcher(this));
		ColorDrawable dw = new ColorDrawable(R.color.verify_popup_grey);
		verifyPopup.setBackgroundDrawable(dw);
		view.setOnTouchListener(new VerifyPopupTouchListener(this));
		verifyPopup.update();
		verifyPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.declare_detail_main_detail_layout:
			// With no taxer number the tap is ignored. Otherwise the browser is started with the
			// number, the period under sbqs and sbqz, and tag "0".
			if (!TextUtils.isEmpty(taxerNumber)) {
				Intent intent2 = new Intent(this,DeclarationBrowserActivity.class);
				intent2.putExtra("identifier", taxerNumber);
				intent2.putExtra("sbqs", beginDate);
				intent2.putExtra("sbqz", endDate);
				intent2.putExtra("tag","0");
				startActivity(intent2);
				// The enter animation is applied and this activity is finished, so going back from
				// the browser skips this screen.
				applyEnterAnimation();
				finishWithAnimation();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Layout click handler. TextUtils.isEmpty treats both null and "" as no stored phone, giving
	 * mode 0, where the user enters a number.
	 */
	public void redeclare(View v){
		if (TextUtils.isEmpty(telephone)) {
			showVerifyPopup(0);
		}else{
			showVerifyPopup(1);
		}
	}

}
