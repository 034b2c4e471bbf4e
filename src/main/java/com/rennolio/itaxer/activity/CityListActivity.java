/*
 * Lets the user pick a city from a server-provided list and stores the choice in preferences.
 * onCreate requests the list at once when a located city name and a server domain are both stored.
 * Otherwise it starts a Baidu location client with the locationListener field as its callback. A
 * loading dialog is shown on either path and dismissed in onDestroy at the latest. The search box
 * feeds filterCities, which narrows and sorts the adapter's content, and leaving the screen runs
 * saveSelectedCity.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.CityListAdapter;
import com.rennolio.itaxer.bean.CityBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.SearchEditText;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 这是一个用百度地图API来获取当前定位的一个功能。
 */
public class CityListActivity extends BaseActivity implements OnClickListener {
	private LocationClient locationClient;
	/**
	 * Built with this activity so the location callback can reach its fields; it is registered
	 * with the location client only on the locating path in onCreate.
	 */
	public CityLocationListener locationListener = new CityLocationListener(this);
	private SearchEditText searchEditText;
	private ImageButton backButton;
	private ListView cityListView;
	private TextView titleView;


	CityComparator cityComparator;
	List<CityBean> cityList;
	CityListAdapter cityAdapter;
	CityBean selectedCity;

	ProgressDialog progressDialog;
	/**
	 * Set in onCreate when the starting intent carries a non-empty need_return extra.
	 */
	boolean needReturn = false;
	/**
	 * Located city name read from preferences in onCreate and sent as city_name by
	 * requestCityList; an empty value makes onCreate locate the device instead.
	 */
	String cityName = "";
	PrefsHelper prefs;
	EtaxApplication app;
	
	Handler uiHandler = new CityListHandler(this);
		
	private void initViews() {
		this.cityComparator = new CityComparator(this);
		this.cityListView = (ListView) findViewById(R.id.city_list_view);
		this.backButton = (ImageButton) findViewById(R.id.back_button);
		this.searchEditText = (SearchEditText) findViewById(R.id.search);
		this.titleView = (TextView) this.findViewById(R.id.header_title);
		this.titleView.setText("城市");
		this.searchEditText.addTextChangedListener(this.searchWatcher);
		this.backButton.setOnClickListener(this);
	}

	/**
	 * Posts a fixed type and province pair to an absolute URL, unlike the other requests, which
	 * build their URL from the application's domain; the reply goes to CityDomainListener.
	 */
	final void loadProvinces() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "0");
		params.put("province", "山西省");
		RequestSender.send(RequestBuilder.build("https://www.taxportal.example/etax_admin/?app=api&mod=Tax&act=get_province_url", this.createProvinceListener(), this.createErrorListener(), params));
	}

	/**
	 * 当监听到搜索框的内容发生改变时重新加载ListView中的内容
	 */
	private TextWatcher searchWatcher = new CitySearchWatcher(this);

	/**
	 * Keeps the cities whose name contains query as a substring and hands the sorted result to the
	 * adapter, so setupList must have created cityAdapter first. Example: with 太原市 and 大同市 loaded,
	 * query 原 keeps only 太原市. Does nothing while cityList is still null.
	 */
	final void filterCities(String query) {
		if (this.cityList != null) {
			List<CityBean> cities = new ArrayList<CityBean>();
			if (!TextUtils.isEmpty(query)) {
				cities.clear();
				for (CityBean city : cityList) {
					if (city.getCityName().indexOf(query.toString()) != -1) {
						cities.add(city);
					}
				}
			} else {
				// An empty query reuses cityList itself, so the sort below reorders the stored
				// list rather than a copy.
				cities = this.cityList;
			}
			Collections.sort(cities, this.cityComparator);
			this.cityAdapter.setCities(cities);
		}
	}

	private Response.Listener<JSONObject> createProvinceListener() {
		return new CityDomainListener(this);
	}

	private Response.ErrorListener createErrorListener() {
		return new CityErrorListener(this);
	}

	private boolean loadingCities = false;

	/**
	 * Needs app to be set, since the URL comes from its domain; onCreate assigns app before it can
	 * call this. loadingCities is raised before the request is sent.
	 */
	final void requestCityList() {
		this.loadingCities = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_name", cityName);
		RequestSender.send(
			RequestBuilder.build(
				UrlBuilder.build(this.app.getDomain(), "/v2/Tax/get_city_list"),
				this.createCityListListener(),
				this.createErrorListener(),
				params
			)
		);
	}

	private Response.Listener<JSONObject> createCityListListener() {
		return new CityListResponseListener(this);
	}

	/**
	 * Sends whatever city_id and userServerId are currently stored, so a new choice has to be
	 * written to preferences before this runs.
	 */
	final void changeCity() {
		String userToken = this.prefs.getString("userToken");
		String cityId = this.prefs.getString("city_id");
		String userId = this.prefs.getString("userServerId");
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", cityId);
		params.put("user_id", userId);
		RequestSender.send(
			RequestBuilder.build(
				UrlBuilder.build(this.app.getDomain(), "/v2/Tax/change_city"),
				this.createChangeCityListener(),
				this.createErrorListener(),
				params
			)
		);
	}

	private Response.Listener<JSONObject> createChangeCityListener() {
		return new CityChangeListener(this);
	}

	/**
	 * Binds the current cityList to a new adapter and attaches the row click listener;
	 * filterCities later replaces the adapter's content, not the adapter.
	 */
	final void setupList() {
		cityAdapter = new CityListAdapter(getApplicationContext(), cityList);
		this.cityListView.setAdapter(this.cityAdapter);
		this.cityListView.setOnItemClickListener(new CityItemClickListener(this));
	}


	
	/**
	 * Writes the selected city, or a fixed default id and name when nothing was selected, but only
	 * when no city_id is stored yet, so an existing choice is not overwritten here. The screen is
	 * finished and the home screen refreshed only when HomeFragment.instance exists.
	 */
	private void saveSelectedCity() {
		String city_id = this.prefs.getString("city_id");
		if (TextUtils.isEmpty(city_id)) {
			if (this.selectedCity != null) {
				this.prefs.put("city_id", selectedCity.getCityId());
				this.prefs.put("city_name", selectedCity.getCityName());
			} else {
				this.prefs.put("city_id", "2");
				this.prefs.put("city_name", "太原市");
			}
		}
		if (HomeFragment.instance != null) {
			HomeFragment.instance.refresh();
			this.finish();
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	public void onBackPressed() {
		// Saves before the default back handling closes the activity.
		this.saveSelectedCity();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.saveSelectedCity();
			this.finishWithAnimation();
			break;
		default:
			break;
		}
	}
		

	private String defaultCityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

		this.prefs = PrefsHelper.getInstance(this.getApplicationContext());
		this.initViews();

		String hasSource = getIntent().getStringExtra("need_return");
		if (!TextUtils.isEmpty(hasSource)) {
			needReturn = true;
		}

		this.cityName = this.prefs.getString("location_cityname", "");
		this.app = ((EtaxApplication) this.getApplication());

	   	// Both values are needed, because requestCityList sends the name and builds its URL from
	   	// the domain.
	   	if (!TextUtils.isEmpty(this.cityName) && !TextUtils.isEmpty(this.app.getDomain())) {
			this.requestCityList();
		} else {
			this.locationClient = new LocationClient(getApplicationContext());
			this.locationClient.registerLocationListener(this.locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationMode.Hight_Accuracy); // 设置定位模式
			option.setOpenGps(true); // 打开GPS
			option.setCoorType("bd09ll"); // 返回的是bd09ll类型
			option.setTimeOut(5000); // 设置定位超时
			option.setIsNeedAddress(true); // 必须设置，才能获取城市信息
			this.locationClient.setLocOption(option);
			this.locationClient.start();
		}

		// Shown after either branch has started its asynchronous work, so it covers both the
		// request and the location lookup.
		this.progressDialog = DialogUtils.showLoadingDialog(this);
	}

	@Override
	protected void onDestroy() {
		// The client exists only when onCreate took the locating branch.
		if (this.locationClient != null) {
			this.locationClient.stop();
		}
		DialogUtils.dismissDialog(progressDialog);
		super.onDestroy();
	}

}
