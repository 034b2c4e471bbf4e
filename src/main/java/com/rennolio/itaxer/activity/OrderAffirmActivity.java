/*
 * Final confirmation step of a tax-office reservation. init reads the chosen office, services,
 * date, half-day flag, item id, taxpayer, contact, phone and remark from the intent and shows them
 * as labelled lines. affirmOrder, a View-argument handler, checks the network, then builds a form
 * map from these values, the saved token and user id and the tax id held by
 * OrderTaxItemsActivity.instance. It posts that map to /v2/Tax/reservation_submit, with
 * AffirmSuccessListener and AffirmErrorListener built for the reply. The static instance lets
 * OrderCommitSuccessActivity finish this screen later.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderAffirmActivity extends BaseActivity {
	
	/**
	 * Set in init; OrderCommitSuccessActivity finishes this activity through it when it is not
	 * null.
	 */
	public static OrderAffirmActivity instance = null;
	
	private TextView titleView;
	

	private TextView taxView;
	
	private TextView serviceView;
	
	private TextView timeView;
	
	private TextView taxpayerView;
	
	private TextView linkmanView;
	
	private TextView phoneView;
	
	private TextView remarkView;
	
	private String orderTax;
	
	private String orderTaxItems;
	
	private String itemId;
	
	private String orderTime;
	
	private String orderTaxpayer;
	
	private String orderLinkman;
	
	private String orderTelephone;
	
	private String orderRemark;
	
	/**
	 * "0" is shown as afternoon and any other value as morning, and the value itself is sent
	 * unchanged as the forenoon field.
	 */
	private String forenoon;
	
	ProgressDialog progressDialog;
	
	private EtaxApplication app;
	
	private PrefsHelper prefs;
	
	private String userToken;
	
	private String userServerId;
	
	@Override
	public void back(View v) {
		finishWithAnimation();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_affirm);
		init();
	}
	
	private void init(){
		
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		
		instance = this;
		
		titleView = (TextView)this.findViewById(R.id.head_title);
		titleView.setText("确认预约信息");
		taxView = (TextView)this.findViewById(R.id.textview_order_tax);
		serviceView = (TextView)this.findViewById(R.id.textview_order_service);
		timeView = (TextView)this.findViewById(R.id.textview_order_time);
		taxpayerView = (TextView)this.findViewById(R.id.textview_order_taxpayer);
		linkmanView = (TextView)this.findViewById(R.id.textview_order_linkman);
		phoneView = (TextView)this.findViewById(R.id.textview_order_phone);
		remarkView = (TextView)this.findViewById(R.id.textview_order_remark);
		
		Intent intent = this.getIntent();
		itemId = intent.getStringExtra("item_id");
		orderTax = intent.getStringExtra("orderTax");
		orderTaxItems = intent.getStringExtra("orderTaxItems");
		orderTime = intent.getStringExtra("orderTime");
		orderTaxpayer = intent.getStringExtra("orderTaxpayer");
		orderLinkman = intent.getStringExtra("orderLinkman");
		orderTelephone = intent.getStringExtra("orderTelephone");
		orderRemark = intent.getStringExtra("orderRemark");
		forenoon = intent.getStringExtra("forenoon");
		
		taxView.setText("预约税局："+orderTax);
		serviceView.setText("预约服务："+orderTaxItems);
		// The forenoon extra must be present, because a null value throws here on equals.
		if(forenoon.equals("0")){
			timeView.setText("预约时间："+orderTime+" 下午");
		}else{
			timeView.setText("预约时间："+orderTime+" 上午");
		}
		taxpayerView.setText("纳  税  人："+orderTaxpayer);
		linkmanView.setText("联  系  人："+orderLinkman);
		phoneView.setText("手        机："+orderTelephone);
		// A null or empty remark hides the remark row instead of showing an empty label.
		if(!TextUtils.isEmpty(orderRemark)){
			remarkView.setText("预约备注："+orderRemark);
		}else{
			remarkView.setVisibility(View.GONE);
		}
		
		
	}
	
	
	private Listener<JSONObject> createSuccessListener() {
		return new AffirmSuccessListener(this);
	}
	
	private ErrorListener createErrorListener() {
		return new AffirmErrorListener(this);
	}
	
	public void affirmOrder(View v){
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			// Kept in the field rather than a local, so it can still be reached after this method
			// returns.
			progressDialog = DialogUtils.showLoadingDialog(this, "正在提交数据,请稍后");
			Map<String, String> map =new HashMap<String, String>();
			map.put("access_token", userToken);
			map.put("user_id",userServerId);
			// The tax id comes from another activity's static instance, so OrderTaxItemsActivity
			// must have been created in this process or this line throws.
			map.put("tax_id", OrderTaxItemsActivity.instance.taxId);
			map.put("tax_name", orderTax);
			map.put("taxpayer_name", orderTaxpayer);
			map.put("real_name", orderLinkman);
			map.put("phone_number", orderTelephone);
			// A null or empty remark is sent as "", so the comments key is always in the form.
			if(!TextUtils.isEmpty(orderRemark)){
				map.put("comments", orderRemark);
			}else{
				map.put("comments", "");
			}
			map.put("date", orderTime);
			map.put("forenoon", forenoon);
			map.put("item_id", itemId);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/reservation_submit"), createSuccessListener(), createErrorListener(), map));
			
			
		}else{
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}

}
