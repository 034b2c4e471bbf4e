package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.MapPointDetailAdapter;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists tax service halls sorted by distance from the user. The location comes from saved
 * preferences, or from a Baidu LocationClient when none is saved.
 */
public class GuideTaxActivity extends BaseActivity implements ItemActionListener {
	private EtaxApplication app;
	private TextView titleView;
	PullToRefreshBase<ListView> refreshView;
	ImageView bannerImage;
	private ListView listView;
	PrefsHelper preferences;
	private int pageSize = 10;
	ProgressDialog loadingDialog;
	private RelativeLayout cityLayout;
	private RelativeLayout locationLayout;
	private String cityName;
	public boolean autoLocate = true;
	ArrayList<MapPoint> mapPoints = new ArrayList<MapPoint>();
	ArrayList<MapPoint> nearbyPoints = new ArrayList<MapPoint>();
	private LocationClient locationClient;
	public BaiduLocationListener locationListener = new BaiduLocationListener(this);
	private String latitude;
	private String longitude;
	LatLng currentLocation;
	private PoiSearch poiSearch = null;
	Handler handler = new ActivityHandler(this);
	Comparator<MapPoint> distanceComparator = new DistanceComparator(this);
	private MapPointDetailAdapter mapAdapter;
	int screenWidth;

	// Great-circle distance in kilometres (spherical law of cosines)
	private double distanceKm(LatLng src, LatLng dst) {
		double p1 = Math.PI / 180 * src.latitude;
		double p2 = Math.PI / 180 * dst.latitude;
		double a1 = Math.PI / 180 * src.longitude;
		double a2 = Math.PI / 180 * dst.longitude;
		// 6371 is the Earth's mean radius in km. Two points one degree of latitude apart on the
		// same meridian give acos(cos(π/180)) = π/180 ≈ 0.01745 rad, so about 111.2 km.
		return 6371 * Math.acos(Math.cos(p1) * Math.cos(p2) * Math.cos(a2 - a1) + Math.sin(p1) * Math.sin(p2));
	}

	private void initViews() {
		cityLayout = (RelativeLayout) findViewById(R.id.liLy_manualLocate);
		locationLayout = (RelativeLayout) findViewById(R.id.liLy_autoLocate);
		cityLayout.setOnClickListener(new TabClickListener(this));
		locationLayout.setOnClickListener(new TabClickListener(this));
		bannerImage = (ImageView) findViewById(R.id.image_guide_banner);
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("选择大厅");
		// The existing params are rebuilt as LinearLayout params with zero margins, so the
		// banner's parent is expected to be a LinearLayout.
		ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(bannerImage.getLayoutParams());
		mParams.setMargins(0, 0, 0, 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mParams);
		// screenWidth must already be set; on a 1080 px wide screen the banner is 540 px wide.
		layoutParams.width = screenWidth / 2;
		bannerImage.setLayoutParams(layoutParams);
		refreshView = (PullToRefreshListView) findViewById(R.id.refresh_list_tax_category);
		// Pull-down refresh only; this list has no pull-up paging.
		refreshView.setMode(Mode.PULL_FROM_START);
		listView = refreshView.getRefreshableView();
		registerForContextMenu(listView);
		refreshView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnItemClickListener(new TaxPointItemClickListener(this));
	}

	/**
	 * Dismisses the loading dialog, then merges hall coordinates and distances from nearbyPoints
	 * into mapPoints by code, sorts the result and shows it.
	 */
	final void refreshList() {
		DialogUtils.dismissDialog(loadingDialog);
		// Without a current location the distances are not recomputed, and each point keeps the
		// distance it already holds.
		if (currentLocation != null) {
			for (int i = 0; i < nearbyPoints.size(); i++) {
				LatLng latLng = new LatLng(nearbyPoints.get(i).getLatitude(), nearbyPoints.get(i).getLongitude());
				double distance = distanceKm(currentLocation, latLng);
				nearbyPoints.get(i).setDistance(distance);
			}
		}
		// The first nearby point with the same code wins. Unmatched map points keep their own
		// distance and data. getCode() must not be null on any map point.
		for (MapPoint m : mapPoints) {
			for (MapPoint n : nearbyPoints) {
				if (m.getCode().equals(n.getCode())) {
					m.setLatitude(n.getLatitude());
					m.setLongitude(n.getLongitude());
					m.setDistance(n.getDistance());
					// One decimal place, e.g. 3.456 becomes "3.5km " in front of the existing
					// data.
					m.setData(new DecimalFormat("0.0").format(m.getDistance()) + "km" + " " + m.getData());
					break;
				}
			}
		}
		// Sorting must come after the merge so every matched point already carries its distance.
		Collections.sort(mapPoints, distanceComparator);
		// A new adapter replaces the list contents on every call.
		mapAdapter = new MapPointDetailAdapter(getApplicationContext(), mapPoints, this);
		listView.setAdapter(mapAdapter);
	}

	int pageNumber = 1;// 默认为第1页
	int types = 1;

	/**
	 * Same request as loadTaxListWithDialog but without a dialog. Keep the parameters of both in
	 * step.
	 */
	final void loadTaxList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("types", String.valueOf(types));
		params.put("pagenumber", String.valueOf(pageNumber));
		params.put("pagesize", String.valueOf(pageSize));
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/psm_dt_list"), createTaxListener(), createErrorListener(), params));
	}

	final void loadTaxListWithDialog() {
		// Replaces any earlier dialog reference, so only this dialog is dismissed later by
		// refreshList or onDestroy.
		loadingDialog = DialogUtils.showLoadingDialog(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("types", String.valueOf(types));
		params.put("pagenumber", String.valueOf(pageNumber));
		params.put("pagesize", String.valueOf(pageSize));
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/psm_dt_list"), createTaxListener(), createErrorListener(), params));
	}

	private Listener<JSONObject> createTaxListener() {
		return new MapTaxPointResponseListener(this);
	}

	final void loadMapPoints() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_name", cityName);
		// Uses a fixed host rather than app.getDomain(), so it does not follow the application's
		// domain.
		RequestSender.send(RequestBuilder.build("http://www.taxguide.example/etax_admin/?app=api&mod=Tax&act=get_map_mark_point", createMapPointsListener(), createErrorListener(), params));
	}

	private Listener<JSONObject> createMapPointsListener() {
		return new MapPointResponseListener(this);
	}

	private ErrorListener createErrorListener() {
		return new MapPointErrorListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_tax);
		app = (EtaxApplication) getApplication();
		WindowManager wManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = wManager.getDefaultDisplay().getWidth();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		// initViews reads screenWidth, so it must run after the width is measured.
		initViews();
		// Coordinates are stored as strings. onResume only uses them when both are non-empty.
		latitude = preferences.getString("latitude");
		longitude = preferences.getString("longitude");
	}

	@Override
	protected void onDestroy() {
		// Stops location updates so no callback reaches a destroyed activity.
		if (locationClient != null)
			locationClient.stop();
		DialogUtils.dismissDialog(loadingDialog);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With saved coordinates no location request is made. Values that are not numeric make
		// parseDouble throw NumberFormatException.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			currentLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			loadCityData();
		} else {
			cityName = preferences.getString("city_name");
			// Stays visible until refreshList or onDestroy dismisses it.
			loadingDialog = DialogUtils.showLoadingDialog(this);
			// onResume runs on every return to the screen, so any earlier client is stopped before
			// a new one is created.
			if (locationClient != null)
				locationClient.stop();
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationMode.Hight_Accuracy);
			option.setOpenGps(true);
			// Baidu BD-09 latitude/longitude, the same system the hall coordinates are compared
			// in.
			option.setCoorType("bd09ll");
			// Gives up after 5000 ms.
			option.setTimeOut(5000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	public void loadCityData() {
		cityName = preferences.getString("city_name");
		loadTaxListWithDialog();
	}

	@Override
	public void onItemAction(View arg0, String arg1, int arg2, int arg3) {

	}

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result data changes the city. Request code 1 and null data are
		// ignored. When coordinates are saved, onResume runs after this and loadCityData re-reads
		// city_name from preferences.
		if (data != null && requestCode != 1) {
			if (requestCode == 2) {
				cityName = data.getStringExtra("city_name");
				loadTaxListWithDialog();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
