/*
 * Collects taxpayer, contact name, phone and remark for a reservation whose office, services,
 * time, half-day flag and item id arrive in the intent. Two server requests share listeners built
 * by the same pair of factory methods, and requestState records which one was sent last. init sets
 * it to 1 and asks /v2/Tax/get_taxpayer_bound for the user's bound taxpayers. commit validates the
 * form and calls checkTaxpayer, which sets it to 2 and posts the typed name to
 * /v2/Tax/check_taxpayer. selectTax shows the orders list in a drop-down under the taxpayer row,
 * and any touch that reaches the activity hides the soft keyboard.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTaxAdapter;
import com.rennolio.itaxer.bean.OrderBean;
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

public class OrderCommitActivity extends BaseActivity {

	/**
	 * Set in init; OrderCommitSuccessActivity finishes this activity through it when it is not
	 * null.
	 */
	public static OrderCommitActivity instance = null;

	ScrollView scrollView;

	private TextView titleView;

	EditText taxpayerEdit;

	EditText linkmanEdit;

	EditText phoneEdit;

	EditText remarkEdit;

	String itemId;

	String orderTax;

	String orderTaxItems;

	String orderTime;

	String forenoon;

	/**
	 * 0 before any request, 1 once the bound-taxpayer request is sent and 2 once the taxpayer
	 * check is sent; it is not reset afterwards.
	 */
	int requestState = 0;

	List<OrderBean> orders;

	ProgressDialog progressDialog;

	private EtaxApplication app;

	private PrefsHelper prefs;

	private String userToken;

	private String userServerId;

	ImageView pickerImage;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_commit);
		init();
	}

	private void init() {
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");

		instance = this;
		// Created empty here; selectTax hands this same list to its adapter.
		orders = new ArrayList<OrderBean>();

		Intent intent = this.getIntent();
		itemId = intent.getStringExtra("item_id");
		orderTax = intent.getStringExtra("orderTax");
		orderTaxItems = intent.getStringExtra("orderTaxItems");
		orderTime = intent.getStringExtra("orderTime");
		forenoon = intent.getStringExtra("forenoon");

		scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
		pickerImage = (ImageView)OrderCommitActivity.this
				.findViewById(R.id.image_picker);
		titleView = (TextView) this.findViewById(R.id.head_title);
		titleView.setText("预约");

		taxpayerEdit = (EditText) this.findViewById(R.id.edit_taxpayer);
		linkmanEdit = (EditText) this.findViewById(R.id.edit_linkman);
		phoneEdit = (EditText) this.findViewById(R.id.edit_phone);
		remarkEdit = (EditText) this.findViewById(R.id.edit_remark);

		// Moves the cursor to the end of any text already in the taxpayer field; an EditText's
		// text is normally Spannable, so this branch runs.
		CharSequence text = taxpayerEdit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

		// Offline, no request is sent and orders stays empty, so the taxpayer drop-down opens with
		// no rows.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			requestState = 1;
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", userToken);
			map.put("user_id",userServerId);
			RequestSender.send(RequestBuilder.build(UrlBuilder
					.build(app.getDomain(), "/v2/Tax/get_taxpayer_bound"),
					createSuccessListener(), createErrorListener(), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}

	}

	private Listener<JSONObject> createSuccessListener() {
		return new OrderCommitResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new OrderCommitErrorListener(this);
	}

	/**
	 * Sends the taxpayer check without its own network check or loading dialog; commit calls it
	 * only after all the field checks pass.
	 */
	public void checkTaxpayer() {
		requestState = 2;
		Map<String, String> map = new HashMap<String, String>();
		map.put("access_token", userToken);
		map.put("taxpayer_name", taxpayerEdit.getText().toString());
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(),
				"/v2/Tax/check_taxpayer"), createSuccessListener(),
				createErrorListener(), map));
	}

	public void commit(View v) {
		// The checks run in order and stop at the first failure, so only one toast shows: with
		// both taxpayer and phone empty, only "请填写纳税人" appears. Text made only of spaces passes
		// isEmpty.
		if(TextUtils.isEmpty(taxpayerEdit.getText().toString())){
			ToastUtil.show(this, "请填写纳税人", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(linkmanEdit.getText().toString())){
			ToastUtil.show(this, "请填写联系人姓名", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(phoneEdit.getText().toString())){
			ToastUtil.show(this, "请填写手机号码", R.drawable.toast_error, Toast.LENGTH_SHORT);	
		}else if(!NetworkUtil.isValidPhone(phoneEdit.getText().toString())){
			ToastUtil.show(this, "您填写的手机格式不正确", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}else{
			checkTaxpayer();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 隐藏键盘
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// When a view has focus, the result of the hide call is returned; otherwise the touch is
		// reported as handled with true.
		View view = getCurrentFocus();
		if (view != null) {
			return inputManager.hideSoftInputFromWindow(view.getWindowToken(),
					0);
		}
		return true;
	}
	
	public void selectTax(View v){
		RelativeLayout parentLayout = (RelativeLayout) this
				.findViewById(R.id.taxpayer_layout);
		View view = this.getLayoutInflater().inflate(
				R.layout.popup_listview, null);
		PopupWindow popup = new PopupWindow(view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// Matches the popup width to the taxpayer row; the row has been laid out by the time a
		// click calls this, so its width is not 0.
		popup.setWidth(parentLayout.getWidth());
		popup.setOutsideTouchable(false);
		popup.setFocusable(true);
		view.setFocusableInTouchMode(true);
		PaintDrawable dw = new PaintDrawable();
		popup.setBackgroundDrawable(dw);
		// The -5 vertical offset makes the drop-down overlap the bottom of the taxpayer row by 5
		// pixels.
		popup.showAsDropDown(parentLayout, 0, -5);
		ListView popupListView = (ListView) view
				.findViewById(R.id.list_view_tax_menu);
		// A new adapter over the orders list is built each time the drop-down opens, so it shows
		// the list as it is at that moment.
		OrderTaxAdapter adapter = new OrderTaxAdapter(
				getApplicationContext(), orders);
		popupListView.setAdapter(adapter);
		popupListView.setOnItemClickListener(new OrderCommitPopupItemListener(this, popup));
	}
}
