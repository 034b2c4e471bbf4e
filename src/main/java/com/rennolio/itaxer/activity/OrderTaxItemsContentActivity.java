/*
 * Shows reservation time intervals for one item of one tax. initViews reads the access token and
 * four string extras: the title text, orderTax, tax_id and item_id. It posts the token, tax id and
 * item id to reservation_interval_list, and IntervalSuccessListener or IntervalErrorListener gets
 * the result. The extras are kept in public fields and the activity in a static instance, so code
 * outside the class can read them.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTimeAdapter;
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

public class OrderTaxItemsContentActivity extends BaseActivity{

	
	private TextView titleView;
	
	ListView listView;
	
	OrderTimeAdapter adapter;
	
	ProgressDialog progressDialog;
	
	private PrefsHelper preferences;
	private String userToken;
	private EtaxApplication app;
	
	public static OrderTaxItemsContentActivity instance = null;
	List<OrderBean> items;
	
	public String orderTaxItems;
	public String orderTax;
	public String taxId;
	public String itemId;
	private void initViews(){
		
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		userToken = preferences.getString("userToken");
		
		instance = this;
		items = new ArrayList<OrderBean>();
		
		Intent intent = getIntent();
		// getStringExtra returns null for any extra that was not supplied, so the title and
		// request parameters can end up null.
		orderTaxItems = intent.getStringExtra("orderTaxItems");	
		orderTax = intent.getStringExtra("orderTax");	
		taxId = intent.getStringExtra("tax_id");	
		itemId = intent.getStringExtra("item_id");	
		
		titleView = (TextView) findViewById(R.id.title_text);
		// The title comes from the passed item text, not from the server.
		titleView.setText(orderTaxItems);
		listView = (ListView) findViewById(R.id.listView);
		
		// 加载时间
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> params = new HashMap<String, String>();
			// No user id is sent here, unlike the two list screens; only the token, tax id and
			// item id.
			params.put("access_token", userToken);
			params.put("tax_id", taxId);
			params.put("item_id", itemId);

			String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/reservation_interval_list");
			RequestSender.send(RequestBuilder.build(url, createSuccessListener(), createErrorListener(), params));
		}else {
			ToastUtil.show(this, "请检查网络", R.drawable.error, 0);
		}
	}
	
	private Response.Listener<JSONObject> createSuccessListener() {
		return new IntervalSuccessListener(this);
	}
	
	private Response.ErrorListener createErrorListener() {
		return new IntervalErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_items_content);
		initViews();
	}

}
