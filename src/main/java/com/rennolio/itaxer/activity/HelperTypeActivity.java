package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the helpers of one category. The category comes from the Intent, and the category title
 * list is read from the Intent or loaded.
 */
public class HelperTypeActivity extends BaseActivity {
	List<HelperBean> helperList;
	MyListView listView;
	ProgressDialog loadingDialog;
	EtaxApplication app;
	private Intent intent;
	String categoryId = "";
	private PrefsHelper preferences;
	String cityId = "";
	TextView titleView;
	private String title;
	private HelperBean helperBean;
	List<HelperBean> titleList;
	private ImageView backImage;
	PopupWindow popupWindow;
	RelativeLayout headerLayout;
	private RelativeLayout contentLayout;
	int selectedIndex = 0;
	int requestType;

	final Response.Listener<JSONObject> createResponseListener() {
		return new HelperTypeResponseListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helper_type);
		initData();
	}

	public void initData() {
		app = (EtaxApplication) getApplication();
		titleView = (TextView) findViewById(R.id.text_title);
		backImage = (ImageView) findViewById(R.id.image_back);
		contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
		preferences = PrefsHelper.getInstance(getApplicationContext());
		cityId = preferences.getString("city_id");
		intent = getIntent();
		// Optional. When it is absent, categoryId stays "", title stays null and no type-1 load
		// starts.
		helperBean = (HelperBean) intent.getSerializableExtra("helperBean");
		if (helperBean != null) {
			categoryId = helperBean.getCategory_id();
			title = helperBean.getTitle();
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				loadingDialog = DialogUtils.showLoadingDialog(this);
				new Thread(new HelperTypeLoadThread(this, 1)).start();
			} else {
				ToastUtil.show(this, "请检查网络", R.drawable.toast_alert, Toast.LENGTH_SHORT);
			}
		}
		// The title list arrives as Object[]. Each element is cast to HelperBean, and any other
		// type throws ClassCastException.
		Object[] objs = (Object[]) intent.getSerializableExtra("helperBeanTitleList");
		if (objs != null) {
			titleList = new ArrayList<HelperBean>();
			for (int i = 0; i < objs.length; i++) {
				HelperBean bean = (HelperBean) objs[i];
				titleList.add(bean);
			}
		} else {
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
				// If helperBean was also present, the earlier dialog reference is replaced here
				// while both load threads run.
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage("正在加载...");
				loadingDialog.setCancelable(false);
				loadingDialog.setIndeterminate(false);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.show();
				new Thread(new HelperTypeLoadThread(this, 3)).start();
			} else {
				ToastUtil.show(this, "请检查网络", R.drawable.toast_alert, Toast.LENGTH_SHORT);
			}
		}
		// A null title leaves the title view empty.
		titleView.setText(title);
		backImage.setVisibility(View.VISIBLE);
		contentLayout.setOnClickListener(new HelperTypePopupClickListener(this));
	}

	final Response.ErrorListener createErrorListener() {
		return new HelperTypeErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

}
