/*
 * Lists the reservation items for one tax. It closes any open OrderSearchDialogActivity and takes
 * the OrderBean passed under orderBean. It uses that bean's tax name as the title and asks
 * reservation_item_list for the items of its tax id. ItemListSuccessListener and
 * ItemListErrorListener receive the response, and the public static instance and taxId make this
 * screen reachable from outside the class.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderServiceAdapter;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderTaxItemsActivity extends BaseActivity{

	
	private TextView titleView;
	
	MyListView listView;
	
	OrderServiceAdapter adapter;
	
	ProgressDialog progressDialog;
	
	private PrefsHelper preferences;
	private String userToken;
	private String userServerId;
	private EtaxApplication app;
	
	public static OrderTaxItemsActivity instance = null;
	List<OrderBean> items;
	
	public String taxId;
	String taxName;
	private void initViews(){
		// finish
		if(OrderSearchDialogActivity.instance!=null){
			OrderSearchDialogActivity.instance.finish();
		}
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		userToken = preferences.getString("userToken");
		userServerId = preferences.getString("userServerId");
		
		instance = this;
		items = new ArrayList<OrderBean>();
		
		Intent intent = getIntent();
		// The extra must be present: without orderBean this cast yields null and the next line
		// throws NullPointerException.
		OrderBean orderBean = (OrderBean)intent.getSerializableExtra("orderBean");		
		taxId = orderBean.getTax_id();
		taxName = orderBean.getTax_name();
		
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(taxName);
		listView = (MyListView) findViewById(R.id.listView);
		listView.setFocusable(false);
		
		// 加载项目
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", userToken);
			params.put("user_id", userServerId);
			// Unlike the tax list, no city is sent; the tax id from the passed bean alone selects
			// the items.
			params.put("tax_id", taxId);

			String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/reservation_item_list");
			RequestSender.send(RequestBuilder.build(url, createSuccessListener(), createErrorListener(), params));
		}else {
			ToastUtil.show(this, "请检查网络", R.drawable.error, 0);
		}
	}
	
	private Response.Listener<JSONObject> createSuccessListener() {
		return new ItemListSuccessListener(this);
	}
	
	private Response.ErrorListener createErrorListener() {
		return new ItemListErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_items);
		initViews();
	}

}
