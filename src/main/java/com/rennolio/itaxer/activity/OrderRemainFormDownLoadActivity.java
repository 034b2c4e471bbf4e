/*
 * Shows the form images the caller passed in and offers a download request. onCreate copies the
 * orderBeanList extra into images and binds that list to an OrderImageAdapter. downloadForm opens
 * a loading dialog, posts the token and reservation_id, and leaves the outcome to
 * OrderRemainFormDownLoadResponseListener and its error listener.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.OrderImageAdapter;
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
 * 表单下载：显示预约需要填写的表单图片，可申请下载表单。
 */
public class OrderRemainFormDownLoadActivity extends BaseActivity {

	/**
	 * Kept in a field, so the response side can reach the dialog that downloadForm opened.
	 */
	ProgressDialog progressDialog;

	/**
	 * Created empty, so without an extra the adapter still gets a list, just one with no rows.
	 */
	private List<OrderBean> images = new ArrayList<OrderBean>();

	private String reservationId;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_remain_form);
		Intent intent = getIntent();
		// Read once here and reused for every download request.
		reservationId = intent.getStringExtra("reservation_id");
		// The list arrives as an Object[] and is missing when the reservation has no form.
		Object[] beans = (Object[]) intent.getSerializableExtra("orderBeanList");
		if (beans != null) {
			for (Object bean : beans) {
				// Every element must be an OrderBean, or the cast fails here.
				images.add((OrderBean) bean);
			}
		}
		((TextView) findViewById(R.id.head_title)).setText("表单下载");
		ListView listView = (ListView) findViewById(R.id.order_remain_form_list);
		// The adapter gets the application context rather than this activity.
		listView.setAdapter(new OrderImageAdapter(getApplicationContext(), images));
	}

	public void downloadForm(View v) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The dialog opens only when the network check passes, so offline taps leave no
			// dialog.
			progressDialog = DialogUtils.showLoadingDialog(this);
			Map<String, String> map = new HashMap<String, String>();
			// The token is read from preferences on each tap rather than kept in a field.
			map.put("access_token", PrefsHelper.getInstance(getApplicationContext()).getString("userToken"));
			map.put("reservation_id", reservationId);
			// The host comes from the application's domain.
			String url = UrlBuilder.build(((EtaxApplication) getApplication()).getDomain(), "/v2/Tax/reservation_form_download");
			RequestSender.send(RequestBuilder.build(url, new OrderRemainFormDownLoadResponseListener(this),
					new OrderRemainFormDownLoadErrorListener(this), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}
}
