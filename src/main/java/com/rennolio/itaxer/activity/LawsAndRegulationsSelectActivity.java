/*
 * Lets the user pick a tax category and a city as a filter for laws and regulations. initViews
 * reads the tax_category and area extras, wires two grids to their adapters and starts the first
 * filter request. requestFilterData uses requestStep to fetch either the category list with a
 * loading dialog or the supported cities without one, and both replies go to the same listener
 * types. open toggles the category grid between collapsed and expanded, rotating the arrow and
 * rebuilding the adapter. The item and confirm listeners are built around this activity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.CityAdapter;
import com.rennolio.itaxer.adapter.LawsCategoryAdapter;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyGridView;
import com.rennolio.itaxer.util.MyScrollView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.RotateUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LawsAndRegulationsSelectActivity extends BaseActivity {

	MyGridView categoryGrid;
	private MyGridView cityGrid;
	ImageView arrowIcon;

	LawsCategoryAdapter categoryAdapter;
	CityAdapter cityAdapter;

	List<LawsAndRegulationsBean> categories;
	List<LawsAndRegulationsBean> cities;

	MyScrollView scrollView;
	RelativeLayout filterLayout;
	private TextView openButton;
	private TextView titleView;

	ProgressDialog progressDialog;
	private EtaxApplication app;
	/**
	 * Starts false, so the category grid is first built collapsed; open flips it.
	 */
	private boolean expanded;

	String taxCategory;
	String area;
	String selectedCategoryId = null;
	String selectedCityId = null;
	int categoryPosition = 0;
	int cityPosition = 0;
	int requestStep = 0; // 0-请求税种 其他-请求城市
	String selectedCategoryName = "";
	String selectedCityName = "";

	private void initViews() {
		app = (EtaxApplication) getApplication();

		Intent intent = getIntent();
		// Either extra may be absent, in which case getStringExtra leaves the field null.
		taxCategory = intent.getStringExtra("tax_category");
		area = intent.getStringExtra("area");

		titleView = (TextView) findViewById(R.id.title);
		openButton = (TextView) findViewById(R.id.tv_more);
		titleView.setText("筛选");

		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		filterLayout = (RelativeLayout) findViewById(R.id.ll_filter_layout);

		categoryGrid = (MyGridView) findViewById(R.id.cg_category);
		cityGrid = (MyGridView) findViewById(R.id.cg_city);
		arrowIcon = (ImageView) findViewById(R.id.iv_arrow);

		categories = new ArrayList<LawsAndRegulationsBean>();
		cities = new ArrayList<LawsAndRegulationsBean>();

		categoryAdapter = new LawsCategoryAdapter(
				getApplicationContext(), categories, expanded);
		cityAdapter = new CityAdapter(getApplicationContext(),
				cities);
		openButton.setOnClickListener(new OpenFilterClickListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new SelectConfirmClickListener(this));

		categoryGrid.setAdapter(categoryAdapter);
		// 1 is passed for the category grid and 2 for the city grid; this number is the only
		// difference between the two listener instances.
		categoryGrid.setOnItemClickListener(new SelectItemClickListener(this,
				1));

		cityGrid.setAdapter(cityAdapter);
		cityGrid.setOnItemClickListener(new SelectItemClickListener(this, 2));

		// Runs with requestStep 0, so the first request fetches categories behind a loading
		// dialog.
		requestFilterData();

		// default options
		LawsAndRegulationsBean c = new LawsAndRegulationsBean();
		// A single bean is added to both lists. It carries an empty category id with the
		// all-categories label for the category grid, and an empty city id with the nationwide
		// label for the city grid.
		c.setCategory_id("");
		c.setTaxCategory("所有税种");
		categories.add(c);
		c.setCity_id("");
		c.setCity_name("全国");
		cities.add(c);
	}

	/**
	 * Each call sends exactly one request chosen by requestStep, so fetching cities depends on
	 * requestStep being changed before a later call. Offline it only toasts.
	 */
	final void requestFilterData() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			RequestBuilder request;
			if (requestStep == 0) {
				progressDialog = DialogUtils
						.showLoadingDialog(LawsAndRegulationsSelectActivity.this);
				Map<String, String> localParams = new HashMap<String, String>();
				request = RequestBuilder.build(UrlBuilder.build(
						"http://saas.taxservice.example", "/v2/Tax/get_laws_category"),
						createFilterSuccessListener(),
						createFilterErrorListener(), localParams);
			} else {
				Map<String, String> localParams = new HashMap<String, String>();
				request = RequestBuilder.build(UrlBuilder.build(
						"http://saas.taxservice.example", "/v2/Tax/laws_support_city"),
						createFilterSuccessListener(),
						createFilterErrorListener(), localParams);
			}
			RequestSender.send(request);
		} else {
			ToastUtil.show(LawsAndRegulationsSelectActivity.this, "请检查网络",
					R.drawable.setting, Toast.LENGTH_SHORT);
		}
	}

	private Response.Listener<JSONObject> createFilterSuccessListener() {
		return new LawsAndRegulationsSelectListener(this);
	}

	private Response.ErrorListener createFilterErrorListener() {
		return new LawsAndRegulationsSelectErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laws_and_regulations_select);

		initViews();
	}

	/**
	 * Flips expanded and rotates the arrow from 0 to 180 degrees when opening and back when
	 * closing. The category grid gets a new adapter built with the new flag, and selectedIndex is
	 * copied from categoryPosition so the highlighted category survives the toggle.
	 */
	public void open(View v) {
		if (expanded) {
			RotateAnimation anim = RotateUtil.createRotateAnimation(180f, 0f);
			arrowIcon.startAnimation(anim);
			anim.startNow();
			expanded = false;
		} else {
			RotateAnimation anim = RotateUtil.createRotateAnimation(0f, 180f);
			arrowIcon.startAnimation(anim);
			anim.startNow();
			expanded = true;
		}

		categoryAdapter = new LawsCategoryAdapter(
				getApplicationContext(), categories, expanded);
		categoryAdapter.selectedIndex = categoryPosition;
		categoryGrid.setAdapter(categoryAdapter);
	}
}
