/*
 * Confirms a batch of payments before they are submitted. onCreate fetches the application and
 * PrefsHelper, then loadPaymentData reads the DeclareQueryBean list and identifier from the
 * intent. It totals their ybtse amounts, joins their ids into orderIds and serialises one map per
 * bean into jsonList with fastjson. commit opens the SMS popup and showConfirmDialog a second
 * popup; both assign the popupWindow field, so it holds whichever was shown last. The listeners,
 * SureHandler and the success and error listeners receive this activity and so can reach its
 * package-visible fields.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.DeclareQueryAdapter2;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class PaymentSureActivity extends BaseActivity {

	private TextView titleView;

	private MyListView listView;
	private List<DeclareQueryBean> beans;

	private TextView totalView;

	PopupWindow popupWindow;

	// 计时器
	protected Timer countdownTimer;

	EditText codeInput;
	private RelativeLayout layout;
	protected String smsCode;

	private TextView phoneHint;

	EditText smsInput;

	private ImageView closeButton;
	ProgressDialog progressDialog;
	ProgressDialog smsProgressDialog;

	String telephone;

	ImageButton sendCodeButton;
	TextView sendCodeView;
	
	EtaxApplication app;

	PrefsHelper preferences;
	String userServerId;
	String userToken;
	public int selectedIndex;
	public String identifier;
	private TextView confirmView;
	/**
	 * Filled once in loadPaymentData with the bean ids separated by commas and no trailing comma;
	 * for example, ids 11, 12 and 13 give "11,12,13".
	 */
	StringBuffer orderIds = new StringBuffer();
	
	Handler handler = new SureHandler(this);

	public String paymentType;

	/**
	 * Running sum of every bean's ybtse; it starts at 0.0, so an empty list yields a total of 0.0
	 * before formatting.
	 */
	private Double totalTax=0.0;
	/**
	 * After the loop this holds only the last parsed amount.
	 */
	private double amount;
	
	/**
	 * JSON array with one map per bean, in list order; an empty bean list gives "[]".
	 */
	String jsonList;
	private void loadPaymentData() {
		// preferences must already be set, which onCreate does before calling this method.
		userServerId = preferences.getString("userServerId");
		userToken = preferences.getString("userToken");
		telephone = preferences.getString("userTelephone");

		titleView =(TextView) findViewById(R.id.title_text);
		totalView = (TextView) findViewById(R.id.total_money);
		titleView.setText("缴款详情");

		Intent intent = getIntent();
		// 查询合计
		beans = (ArrayList<DeclareQueryBean>)intent.getSerializableExtra("list");
		identifier = intent.getStringExtra("identifier");
		
		List<Object> list = new ArrayList<Object>();
		
		for (int i=0;i<beans.size();i++) {
			DeclareQueryBean bean= beans.get(i);
			// A ybtse that is not a decimal number makes parseDouble throw NumberFormatException;
			// for example, "100.50" and "20" add up to 120.5.
			amount = Double.parseDouble(bean.getYbtse());
			totalTax += amount;
			// 拼接orderId
			orderIds.append(beans.get(i).getId());
			// The comma is skipped only after the last index.
			if(i!=beans.size()-1){
				orderIds.append(",");
			}
			// Each bean becomes one map under the server's own short keys; jkid carries the same
			// id that goes into orderIds.
			Map<String, String> map = new HashMap<String, String> ();
			map.put("szmc", bean.getDeclareItemName());
			map.put("skssqq", bean.getTaxable_date_begin());
			map.put("yzpzzldm", bean.getYzpzzldm());
			map.put("ybtse", bean.getYbtse());
			map.put("skssqz", bean.getTaxable_date_end());
			map.put("sz", bean.getSz());
			map.put("type", bean.getType());
			map.put("jkid", bean.getId());
			map.put("sbrq", bean.getDeclareDate());
			list.add(map);
		}
		jsonList = JSON.toJSONString(list);
		// String.valueOf turns the Double total into text before formatAmount renders it; for
		// example, 120.5 becomes "120.5".
		totalView.setText(NetworkUtil.formatAmount(String.valueOf(totalTax), this));
		
		listView = (MyListView) findViewById(R.id.listView);
		listView.setAdapter(new DeclareQueryAdapter2(this, beans, ""));
	}
	final Response.Listener<JSONObject> createSuccessListener() {
		return new SureSuccessListener(this);
	}
	
	final Response.ErrorListener createErrorListener() {
		return new SureErrorListener(this);
	}



	public void showSmsDialog() {
		// A countdown from an earlier popup is cancelled and its send-code view reset; at this
		// point sendCodeView still refers to the previous popup's view, because it is reassigned
		// below.
		if(countdownTimer!=null){
			sendCodeView.setEnabled(true);
			sendCodeView.setText("获取验证码");
			sendCodeView.setBackgroundResource(R.drawable.bg_red_corner);
			countdownTimer.cancel();
		}

		View popview = View.inflate(this, R.layout.payment_popup, null);
		popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupWindow.setOutsideTouchable(false);  
		popupWindow.setFocusable(true);
		
		codeInput = (EditText) popview.findViewById(R.id.code);
		phoneHint = (TextView) popview.findViewById(R.id.sms_code_hint);
		
		smsInput = (EditText) popview.findViewById(R.id.sms_code);
		
		closeButton = (ImageView) popview.findViewById(R.id.close);

		layout = (RelativeLayout) popview.findViewById(R.id.layout);
		layout.setOnClickListener(new PaymentSureClickListener(this));
		// 隐藏发送验证码
		if(TextUtils.isEmpty(telephone)){
			phoneHint.setVisibility(View.GONE);
		}else {
			smsInput.setVisibility(View.GONE);
			phoneHint.setText("注册手机号："+telephone);
		}

		sendCodeButton = (ImageButton)popview.findViewById(R.id.sendcode_button);
		sendCodeView = (TextView) popview.findViewById(R.id.sendcode);
		sendCodeView.setOnClickListener(new PaymentSureClickListener(this));
		sendCodeButton.setOnClickListener(new PaymentSureClickListener(this));
		// The send-code button starts disabled each time the popup is built, and PhoneTextWatcher
		// is attached to codeInput right after.
		sendCodeButton.setEnabled(false);
		codeInput.addTextChangedListener(new PhoneTextWatcher(this));
		ColorDrawable dw = new ColorDrawable(R.color.normal_background);  
	    popupWindow.setBackgroundDrawable(dw);	

	    popview.setOnTouchListener(new ConfirmTouchListener(this));
	    popupWindow.update();
	    popupWindow.showAtLocation(popview, Gravity.CENTER, 0, 0);	
	}

	protected void showConfirmDialog() {
		View popview = View.inflate(this, R.layout.payment_popup_confirm, null);
		// WRAP_CONTENT height, unlike the full-screen SMS popup.
		popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		popupWindow.setOutsideTouchable(false);  
		popupWindow.setFocusable(true);
		
		confirmView = (TextView) popview.findViewById(R.id.confirm_button);
		
		confirmView.setOnClickListener(new ConfirmClickListener(this));

		ColorDrawable dw = new ColorDrawable(R.color.normal_background);  
	    popupWindow.setBackgroundDrawable(dw);	

	    // Both popups attach a ConfirmTouchListener to their content view.
	    popview.setOnTouchListener(new ConfirmTouchListener(this));
	    popupWindow.update();
	    popupWindow.showAtLocation(popview, Gravity.CENTER, 0, 0);
	}

	public void commit(View v) {
		showSmsDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_sure);
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());

		loadPaymentData();
	}
}
