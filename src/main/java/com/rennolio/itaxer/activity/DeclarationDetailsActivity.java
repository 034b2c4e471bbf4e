/*
 * Shows the fields of one declaration passed in as the "bean" extra. When its flag is "1", it also
 * offers a link to the web detail page and a print action. initViews fills the text views from the
 * bean. onClick sends the detail row to DeclarationDetailBrowserActivity and the action button to
 * showPrintPopup. Result handling matches the browser activity: on RESULT_OK it stores scanResult,
 * shows a spinner in progressDialog and starts ScanResultUploadThread, and the listener factories
 * pass that dialog on.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.PrefsHelper;

import org.json.JSONObject;

public class DeclarationDetailsActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private ImageButton actionButton;
	private PrefsHelper prefs;
	String userServerId;
	String userToken;
	EtaxApplication app;
	private TextView itemNameView;
	private TextView dateRangeView;
	private TextView declareDateView;
	private TextView ynseView;
	private TextView yjseView;
	private TextView ybtseView;
	/**
	 * Stays null until showPrintPopup runs, which is why onActivityResult checks it before
	 * dismissing.
	 */
	PopupWindow popupWindow;
	private ImageView popupCloseImage;
	private ImageView popupConfirmImage;
	/**
	 * Required: initViews calls getFlag and the getters on it without a null check.
	 */
	DeclareQueryBean declareBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.declare_detail_activity);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		userServerId = prefs.getString("userServerId");
		userToken = prefs.getString("userToken");
		initViews();
	}
	private RelativeLayout detailLayout;
	private void initViews(){
		titleView = (TextView)findViewById(R.id.activity_title_text);
		titleView.setText("申报详情");
		Intent intent = getIntent();
		declareBean = (DeclareQueryBean) intent.getSerializableExtra("bean");
		actionButton = (ImageButton)findViewById(R.id.declarequery_detail_action_button);
		detailLayout = (RelativeLayout)findViewById(R.id.declare_detail_detail_layout);
		// Only the flag "1" shows the detail row and action button. Any other value hides them but
		// keeps their space, since INVISIBLE rather than GONE is used. A null flag throws here.
		if (declareBean.getFlag().equals("1")) {
			detailLayout.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
		}else{
			detailLayout.setVisibility(View.INVISIBLE);
			actionButton.setVisibility(View.INVISIBLE);
		}
		itemNameView = (TextView)findViewById(R.id.declare_detail_item_name);
		// Listeners are attached even when the views are hidden. INVISIBLE views receive no
		// touches, so the clicks only fire when the flag is "1".
		detailLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		dateRangeView = (TextView)findViewById(R.id.declare_detail_date_range);
		declareDateView = (TextView)findViewById(R.id.declare_detail_declare_date);
		ynseView = (TextView)findViewById(R.id.declare_detail_ynse);
		yjseView = (TextView)findViewById(R.id.declare_detail_yjse);
		ybtseView = (TextView)findViewById(R.id.declare_detail_ybtse);
		itemNameView.setText(declareBean.getDeclareItemName());
		// The period is shown as the begin string, the separator 至, then the end string, exactly
		// as stored in the bean.
		dateRangeView.setText(declareBean.getTaxable_date_begin()+"至"+declareBean.getTaxable_date_end());
		declareDateView.setText(declareBean.getDeclareDate());
		ynseView.setText(declareBean.getYnse());
		yjseView.setText(declareBean.getYjse());
		ybtseView.setText(declareBean.getYbtse());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.declare_detail_detail_layout:
			// The browser activity reads this same bean for its nsrsbh, sbqq and sbqz query
			// parameters.
			Intent intent = new Intent(this,DeclarationDetailBrowserActivity.class);
			intent.putExtra("bean", declareBean);
			// Tag "0" makes the browser's chat button do nothing.
			intent.putExtra("tag", "0");
			startActivity(intent);
			break;
		case R.id.declarequery_detail_action_button:
			showPrintPopup();
			break;
		}
	}
	/**
	 * progressDialog is null until onActivityResult has handled a RESULT_OK, so listeners built
	 * before that receive null.
	 */
	final Response.ErrorListener createErrorListener() {
		return new DetailsErrorListener(this, progressDialog);
	}
	/**
	 * Same popup setup as in the browser activity: full width, focusable, transparent background,
	 * centred, with the window dimmed to 0.5 after showing.
	 */
	public void showPrintPopup() {
		View view = View.inflate(this, R.layout.print_popup_layout, null);
		popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupCloseImage = (ImageView)view.findViewById(R.id.print_popup_close_img);
		popupConfirmImage = (ImageView)view.findViewById(R.id.print_popup_confirm_img);
		popupCloseImage.setOnClickListener(new PrintPopupCloseListener(popupWindow));
		popupConfirmImage.setOnClickListener(new PrintPopupConfirmListener(this));
		popupWindow.update();
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		setWindowAlpha(0.5f);
		popupWindow.setOnDismissListener(new PrintPopupDismissListener(this));
	}
	/**
	 * 设置页面的透明度
	 * @param bgAlpha 1表示不透明
	 */
	public void setWindowAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}
	/**
	 * Filled from the "result" extra of a successful activity result, for ScanResultUploadThread
	 * to read.
	 */
	String scanResult;
	ProgressDialog progressDialog;
	public Response.Listener<JSONObject> createResponseListener(){
		return new DetailsResponseListener(this, progressDialog);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// popupWindow exists only if showPrintPopup has run in this instance.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		//处理扫描结果
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			scanResult = bundle.getString("result");
			// A fresh non-cancelable spinner is created for each successful result, replacing any
			// earlier instance in the field.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍后...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			new ScanResultUploadThread(this).start();
		}
	}
}
