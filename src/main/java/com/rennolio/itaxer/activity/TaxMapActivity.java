/*
 * Shows one tax service point on a Baidu map with its name and address, the user's own position
 * and a route button. The point arrives in the intent either as a MapPoint under tax_item or as a
 * name under orderRemainTaxName. A name is forward-geocoded, marked on the map and then
 * reverse-geocoded to fill in the address. A MapPoint is reverse-geocoded straight from its
 * coordinates. A LocationClient runs from onCreate to onDestroy, and the locate button sets
 * locateRequested so that moveToMyLocation recenters on the fix in myLocation.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

public class TaxMapActivity extends BaseActivity implements View.OnClickListener,
		OnGetGeoCoderResultListener {

	MapPoint taxItem;

	private TextView titleView;
	private ImageButton backButton;
	private ImageButton locateButton;
	private ImageButton routeButton;
	private EtaxApplication app;
	private ProgressDialog progressDialog;
	private TextView taxNameView;
	private TextView addressView;
	private String cityName;
	/**
	 * Set only just before the reverse geocode started by onGetGeoCodeResult, so that reply alone
	 * writes the address view; the reverse geocode started for a MapPoint leaves the MapPoint's
	 * own address in place.
	 */
	private boolean pendingGeocode = false;

	PrefsHelper prefs;

	// 定位服务相关
	private LocationClient locationClient;
	GeoCoder geoCoder = null; // 地址检索模块，用于反地址编码
	BaiduMap baiduMap = null;

	MapView mapView = null;

	public MapLocationListener locationListener = new MapLocationListener(this);
	/**
	 * One-shot recenter request: the locate button sets it, and moveToMyLocation clears it after a
	 * single move.
	 */
	boolean locateRequested = false;

	/**
	 * Position fed to the location layer; moveToMyLocation needs it to be non-null.
	 */
	MyLocationData myLocation = null;

	private String taxName = null; // 外面传递服务点名称过来

	// 初始化控件
	private void initViews() {
		mapView = (MapView) findViewById(R.id.map_view);
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		titleView = (TextView) findViewById(R.id.title_text);
		taxNameView = (TextView) findViewById(R.id.tax_map_taxname);
		addressView = (TextView) findViewById(R.id.tax_map_address);
		locateButton = (ImageButton) findViewById(R.id.tax_map_locate);
		routeButton = (ImageButton) findViewById(R.id.tax_map_route_button);

		titleView.setText("税局地图");
		// A MapPoint supplies both name and address; with only a name, the address view stays
		// empty until the geocode chain fills it.
		if (taxItem != null) {
			taxNameView.setText(taxItem.getTaxName());
			addressView.setText(taxItem.getAddress());
		} else {
			taxNameView.setText(taxName);
		}

		backButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		routeButton.setOnClickListener(this);
	}

	// 移动到我的当前位置
	final void moveToMyLocation() {
		// Returns unless locate was pressed; clearing the flag makes each press move the map only
		// once.
		if (!locateRequested) {
			return;
		}
		locateRequested = false;
		baiduMap.setMyLocationData(myLocation);
		// Only the fix's latitude and longitude are used as the new center, and the map animates
		// there instead of jumping.
		LatLng ll = new LatLng(myLocation.latitude, myLocation.longitude);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		baiduMap.animateMapStatus(u);
	}

	// 处理按钮点击事件
	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.title_button_back) {
			finish();
		} else if (v.getId() == R.id.tax_map_locate) {
			locateRequested = true;
			// With no fix yet, the client is started and locateRequested stays true; with a fix,
			// the map moves at once.
			if (myLocation == null) {
				locationClient.start();
			} else {
				moveToMyLocation();
			}
		} else if (v.getId() == R.id.tax_map_route_button) {
			intent = new Intent(this, RoutePlanActivity.class);
			intent.putExtra("tax_name", taxName);
			intent.putExtra("city_name", cityName);
			// Sends the address text currently shown, which may be the MapPoint's address, a
			// geocoded address, or empty.
			intent.putExtra("tax_address", addressView.getText());
			// Coordinates are sent only for a MapPoint; a point known only by name sends none.
			if (taxItem != null) {
				intent.putExtra("tax_latitude", taxItem.getLatitude());
				intent.putExtra("tax_longitude", taxItem.getLongitude());
			}
			startActivity(intent);
			applyEnterAnimation();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_map);

		app = (EtaxApplication) getApplication();

		prefs = PrefsHelper.getInstance(getApplicationContext());
		cityName = prefs.getString("city_name");

		// 获取tax item以及服务点名称
		Intent intent = getIntent();
		taxItem = intent.getParcelableExtra("tax_item");
		taxName = intent.getStringExtra("orderRemainTaxName");

		initViews();

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// 初始化地址检索模块
		geoCoder = GeoCoder.newInstance();
		// 注册地址编码事件回调
		geoCoder.setOnGetGeoCodeResultListener(this);

		// A name takes priority when both extras are given; the forward geocode uses an empty
		// city, so the name alone decides the match.
		if (!TextUtils.isEmpty(taxName)) {
			progressDialog = DialogUtils.showLoadingDialog(this);
			geoCoder.geocode(new GeoCodeOption().city("").address(taxName));
		} else if (taxItem != null) {
			LatLng taxLatLng = new LatLng(taxItem.getLatitude(),
					taxItem.getLongitude());
			// 发起反地址编码请求
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(taxLatLng));
			// taxName is copied from the MapPoint so that the route screen also gets a name on
			// this path.
			taxName = taxItem.getTaxName();
		}

		locationClient = new LocationClient(getApplicationContext()); // 声明locationClient类
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setOpenGps(true); // 打开gps
		// bd09ll is Baidu's latitude/longitude system, the one the map itself draws in.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The 5000 ms scan span makes the client report fixes repeatedly instead of once.
		option.setTimeOut(5000);
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);

		// 开始定位
		locationClient.start();
	}

	// 关闭定位和销毁地图
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// The MapView is destroyed and dropped here and must not be used afterwards.
		mapView.onDestroy();
		mapView = null;
		locateRequested = false;
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		super.onDestroy();
	}

	// 服务点地址经纬度转换
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// The dialog is created only on the name path, which is the only place in this class that
		// starts a forward geocode.
		progressDialog.cancel();
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			DialogUtils.showToast(TaxMapActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_SHORT);
			return;
		} else {
			// Old markers are cleared so that only the found point is shown.
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(
					result.getLocation()).icon(
					BitmapDescriptorFactory
							.fromResource(R.drawable.icon_point)));

			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		}

		// 反地址编码后显示得到的地址
		pendingGeocode = true;
		// Reverse-geocoding the found location supplies a readable address for addressView.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(result
				.getLocation()));
	}

	// 经纬度转地址
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed search can give a null result or location; the catch then leaves the map as it
		// was.
		try {
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_point)));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}

		// The flag is reset here so that later reverse-geocode replies do not overwrite the
		// address.
		if (pendingGeocode) {
			pendingGeocode = false;
			addressView.setText(result.getAddress());
		}
	}

	// 暂停
	@Override
	protected void onPause() {
		// The MapView follows the activity's pause and resume so the map stops and restarts along
		// with it.
		mapView.onPause();
		super.onPause();
	}

	// 复原
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
