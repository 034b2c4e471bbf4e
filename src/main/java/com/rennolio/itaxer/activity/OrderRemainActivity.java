/*
 * Lists reservation reminders. initViews sets the title and list and, if the network is up, opens
 * a loading dialog and posts the token and server user id to the reminder list endpoint. The
 * response and error listeners get this activity and work through its list, adapter and dialog
 * fields. Offline, only a toast appears and no request is sent.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderRemindAdapter;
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
 * 预约提醒：列出预约的办理提醒，点击查看提醒内容。
 */
public class OrderRemainActivity extends BaseActivity {

	/**
	 * Static handle to the open screen, set in initViews.
	 */
	public static OrderRemainActivity instance = null;

	private TextView titleView;

	ListView listView;

	OrderRemindAdapter adapter;

	/**
	 * Created with the activity, so it is never null before the reply arrives.
	 */
	List<OrderBean> orderList = new ArrayList<OrderBean>();

	ProgressDialog progressDialog;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_remain);
		initViews();
	}

	private void initViews() {
		instance = this;
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("预约提醒");
		listView = (ListView) findViewById(R.id.order_remain_list);

		// The check comes before the dialog opens, so an offline start leaves no dialog to close.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> map = new HashMap<String, String>();
			// Both ids are read fresh from preferences each time the screen is created.
			map.put("access_token", prefs.getString("userToken"));
			map.put("user_id", prefs.getString("userServerId"));
			// The host comes from the application's domain, so it follows the application's server
			// setting.
			String url = UrlBuilder.build(((EtaxApplication) getApplication()).getDomain(), "/v2/Tax/reservation_remind_list");
			RequestSender.send(RequestBuilder.build(url, new OrderRemainResponseListener(this),
					new OrderRemainErrorListener(this), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}
}
