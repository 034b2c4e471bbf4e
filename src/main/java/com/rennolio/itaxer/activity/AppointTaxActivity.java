/*
 * Shows the tax offices where a visit can be booked for the chosen city. The saved city is read
 * from preferences, the offices are requested for it, and showAppointResult binds taxList to the
 * list view. Choosing another city comes back through onActivityResult with request code 2 and
 * reloads the list. taxList is a single list shared by the item click listener, the list listener
 * and each adapter, so it has to be refilled in place and never replaced.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderTaxAdapter2;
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

/**
 * 预约办税：按城市列出可预约的税务机关（可切换城市），点击进入服务项目。
 */
public class AppointTaxActivity extends BaseActivity {

	/**
	 * Set each time a load with network starts.
	 */
	ProgressDialog loadingDialog;

	/**
	 * Receives 0x01 or 0 from the list listeners once a request ends.
	 */
	Handler handler = new AppointHandler(this);

	List<OrderBean> taxList = new ArrayList<OrderBean>();

	private TextView cityView;

	private ListView listView;

	private PrefsHelper preferences;

	private String cityId;

	private String cityName;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_tax);
		preferences = PrefsHelper.getInstance(getApplicationContext());
		// The starting city id and name come from preferences.
		cityId = preferences.getString("city_id");
		cityName = preferences.getString("city_name");
		((TextView) findViewById(R.id.head_title)).setText("预约办税");
		cityView = (TextView) findViewById(R.id.appoint_city);
		cityView.setOnClickListener(new CityPickClickListener(this));
		listView = (ListView) findViewById(R.id.appoint_tax_list);
		listView.setOnItemClickListener(new OrderTaxItemClickListener(this, taxList));
		loadTaxList();
	}

	private void loadTaxList() {
		// The city label is updated even without a network, so it shows the city that was asked
		// for.
		cityView.setText(cityName);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			loadingDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("access_token", preferences.getString("userToken"));
			params.put("user_id", preferences.getString("userServerId"));
			params.put("city_id", cityId);
			params.put("city_name", cityName);
			String url = UrlBuilder.build(((EtaxApplication) getApplication()).getDomain(), "/v2/Tax/reservation_tax_list");
			// The request sends the token, user id and city; replies go to AppointListListener and
			// failures go to AppointErrorListener.
			RequestSender.send(RequestBuilder.build(url, new AppointListListener(this), new AppointErrorListener(this), params));
		} else {
			// Without a network no dialog is shown and the current list stays on screen.
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}

	final void showAppointResult() {
		// Each call makes a new adapter over the same taxList.
		listView.setAdapter(new OrderTaxAdapter2(getApplicationContext(), taxList));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 2 that carry data are used, and the result code is not
		// checked. The new name comes from the intent, but the id is read back from preferences,
		// so the city picker must have saved city_id before it returns.
		if (data != null && requestCode == 2) {
			cityName = data.getStringExtra("city_name");
			cityId = preferences.getString("city_id");
			loadTaxList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
