/*
 * Lets the user rate a finished reservation. init reads the reservation id and list position from
 * the intent and gives each of the four star images its own OrderAssessOptionClickListener bound
 * to this activity. isFinished and isPleased are package-private and start at "1", so okBtn sends
 * "1" for both unless something changes them first. When online, okBtn posts the token,
 * reservation id and both flags to /v2/Tax/reservation_comments, with OrderAssessResponseListener
 * and OrderAssessErrorListener handling the reply.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class OrderAssessActivity extends BaseActivity {
	private TextView titleView;

	ImageView star1;

	ImageView star2;

	ImageView star3;

	ImageView star4;

	ProgressDialog progressDialog;
	
	private EtaxApplication app;
	
	private PrefsHelper prefs;
	
	private String userToken;
	
	private String reservationId;

	String isFinished = "1";

	String isPleased = "1";

	/**
	 * Defaults to 0 when the intent has no position extra.
	 */
	int position = 0;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_assess);
		init();
	}

	private void init() {
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userToken = prefs.getString("userToken");

		titleView = (TextView) this.findViewById(R.id.head_title);
		titleView.setText("评价");

		Intent intent = this.getIntent();
		// A missing extra leaves reservationId null, and that null goes into the form map in
		// okBtn.
		reservationId = intent.getStringExtra("reservation_id");
		position = intent.getIntExtra("position", 0);

		star1 = (ImageView) this.findViewById(R.id.imageview_assess_star1);
		star2 = (ImageView) this.findViewById(R.id.imageview_assess_star2);
		star3 = (ImageView) this.findViewById(R.id.imageview_assess_star3);
		star4 = (ImageView) this.findViewById(R.id.imageview_assess_star4);

		star1.setOnClickListener(new OrderAssessOptionClickListener(this));
		star2.setOnClickListener(new OrderAssessOptionClickListener(this));
		star3.setOnClickListener(new OrderAssessOptionClickListener(this));
		star4.setOnClickListener(new OrderAssessOptionClickListener(this));

	}

	private Listener<JSONObject> createSuccessListener() {
		return new OrderAssessResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new OrderAssessErrorListener(this);
	}

	public void okBtn(View v) {
		// Offline, only a toast appears; no dialog is shown and nothing is sent.
		if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
			progressDialog=DialogUtils.showLoadingDialog(this);
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", userToken);
			map.put("reservation_id", reservationId);
			map.put("isfinished", isFinished);
			map.put("ispleased", isPleased);
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/reservation_comments"), createSuccessListener(), createErrorListener(), map));
		}else{
			ToastUtil.show(this, "请检查网络", R.drawable.toast_error, Toast.LENGTH_SHORT);
		}
	}

}
