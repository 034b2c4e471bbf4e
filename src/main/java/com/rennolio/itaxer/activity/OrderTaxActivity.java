/*
 * Shows the reservation screen that lists taxes. On creation it reads the user token, user id and
 * city from PrefsHelper and posts them to the reservation_tax_list endpoint through RequestBuilder
 * and RequestSender. TaxListSuccessListener and TaxListErrorListener receive the outcome. The
 * static instance and the public orderBeans list can be reached from code outside this class.
 * register forwards whatever orderBeans holds at click time to OrderSearchDialogActivity, and
 * showBindTipPopup covers the screen with a tip that two close images can dismiss.
 */
package com.rennolio.itaxer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTaxAdapter2;
import com.rennolio.itaxer.bean.OrderBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预约纳税   按照税种展开
 * 
 *
 */
@SuppressLint("NewApi")
public class OrderTaxActivity extends BaseActivity{

	private TextView titleView;

	MyListView listView;

	OrderTaxAdapter2 adapter;

	ProgressDialog progressDialog;

	PrefsHelper preferences;
	private String userToken;
	private String userServerId;
	private EtaxApplication app;

	private ImageView rightImage;

	private LinearLayout reserveButton;

	private String cityId;

	private String cityName;
	
	/**
	 * Public static handle assigned in initViews, so it refers to the latest instance that ran
	 * initViews.
	 */
	public static OrderTaxActivity instance = null;
	/**
	 * Created empty in initViews; register sends whatever it holds when the user taps.
	 */
	public List<OrderBean> orderBeans;

	PopupWindow popupWindow;
	private void initViews(){
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		userToken = preferences.getString("userToken");
		userServerId = preferences.getString("userServerId");
		cityId = preferences.getString("city_id");
		cityName= preferences.getString("city_name");
		
		// Assigned before loadOrderTaxList runs, so it already points at this screen by the time
		// any response callback runs.
		instance = this;
		orderBeans = new ArrayList<OrderBean>();
		
		titleView =(TextView) findViewById(R.id.title_text);
		titleView.setText(getString(R.string.offer_title));
		rightImage = (ImageView) findViewById(R.id.taxer_query);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setBackgroundResource(R.drawable.star_tax);
		reserveButton = (LinearLayout)findViewById(R.id.register_status);
		listView = (MyListView) findViewById(R.id.listView);
		listView.setFocusable(false);
		// Called only after the preference fields are read, because those values become the
		// request parameters.
		loadOrderTaxList();
		// 埋点
		new EventLogger(getApplicationContext(), app).logEvent("yuyue");
		
		reserveButton.setOnClickListener(new ReserveClickListener(this));
	};
	/**
	 * 加载纳税数据
	 */
	private void loadOrderTaxList() {
		// Offline, nothing is requested and no loading dialog appears; only a toast is shown, and
		// orderBeans stays as initViews left it.
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			// Kept in a field so the dialog stays reachable after this method returns.
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", userToken);
			params.put("user_id", userServerId);
			params.put("city_id", cityId);
			params.put("city_name", cityName);

			// The endpoint path is joined onto the domain held by EtaxApplication.
			String url = UrlBuilder.build(app.getDomain(), "/v2/Tax/reservation_tax_list");
			RequestSender.send(RequestBuilder.build(url, createSuccessListener(), createErrorListener(), params));
		}else {
			ToastUtil.show(this, "请检查网络", R.drawable.error, 0);
		}
		
	}
	
	private Response.Listener<JSONObject> createSuccessListener() {
		return new TaxListSuccessListener(this);
	}
	
	private Response.ErrorListener createErrorListener() {
		return new TaxListErrorListener(this);
	}
	
	final void showBindTipPopup() {
		View popview = LayoutInflater.from(this).inflate(R.layout.popup_bind_tip, null);
		// The final true makes the popup focusable from construction; MATCH_PARENT in both
		// directions makes it cover the whole window.
		popupWindow = new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupWindow.setOutsideTouchable(false);  
		popupWindow.setFocusable(true);
		// Lets the inflated content take focus in touch mode inside the focusable popup.
		popview.setFocusableInTouchMode(true);

		// ColorDrawable is given the colour resolved from the resource id.
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.normal_background));  
	    popupWindow.setBackgroundDrawable(dw);	
	    ((TextView)popview.findViewById(R.id.bind_tip)).setText("请先绑定纳税人，绑定后可以预约！");
	    ImageView closeImage = (ImageView)popview.findViewById(R.id.taxer_close);
	    ImageView tempClose = (ImageView)popview.findViewById(R.id.dismiss_close);
	    // The close icon and the second dismiss icon each get their own PopupCloseListener bound
	    // to this activity.
	    closeImage.setOnClickListener(new PopupCloseListener(this));
	    tempClose.setOnClickListener(new PopupCloseListener(this));
	    popupWindow.showAtLocation(popview, Gravity.CENTER, 0, 0);	
	}
	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_nannme);
		
		initViews();
	}
	public void register(View v) {
		Intent intent = new Intent(getApplicationContext(), OrderSearchDialogActivity.class);
		// 传递对象
		intent.putExtra("orderBeanList", orderBeans.toArray());
		startActivity(intent);
	}
}
