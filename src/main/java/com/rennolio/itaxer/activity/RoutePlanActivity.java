/*
 * Lists routes from the user's position to a tax office, using Baidu RoutePlanSearch in transit,
 * driving or walking mode; the office name, city and coordinates come from the intent. When a
 * saved address exists in preferences, the start point comes from the saved latitude and longitude
 * and a transit search starts at once. Otherwise a LocationClient is started with
 * RoutePlanLocationListener. Each search shows a loading dialog, and the matching result callback
 * cancels it, appends routes to routeLines and refreshes the adapter. Fields without an access
 * modifier, such as startNode, routeLines, searchMode and progressDialog, can be reached from
 * other classes in the package.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.RouteLineAdapter;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends BaseActivity implements View.OnClickListener,OnGetRoutePlanResultListener {

	private ImageButton backButton;
	private TextView titleView;
	private TextView addressView;
	private ListView routeListView;
	private RouteLineAdapter routeAdapter;
	ProgressDialog progressDialog;
	String taxName;
	private ImageView transitButton;
	private ImageView drivingButton;
	private ImageView walkingButton;
	/**
	 * Current mode: 1 transit, which matches the search onCreate starts, 2 driving, 3 walking.
	 */
	int searchMode = 1;
	/**
	 * Routes for the current mode. Each mode switch clears it, the result callbacks append to it,
	 * and the adapter is refreshed from it.
	 */
	List<RouteLine> routeLines = new ArrayList<RouteLine>();
	RouteLine selectedRoute = null;
	RoutePlanSearch routeSearch = null;
	/**
	 * Null until a start position is known. The mode buttons search only when it is set.
	 */
	PlanNode startNode = null;
	PlanNode endNode = null;
	EtaxApplication app;
	private String address;
	String cityName;
	private String locationCityName;
	private LocationClient locationClient;
	/**
	 * Bound to this activity, and registered only when no saved address exists.
	 */
	public RoutePlanLocationListener findHereLocationListener = new RoutePlanLocationListener(this);
	PrefsHelper prefs;
	String routeTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_plan);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		address = prefs.getString("address");
		locationCityName = prefs.getString("location_cityname");
		Intent intent = getIntent();
		taxName = intent.getStringExtra("tax_name");
		cityName = intent.getStringExtra("city_name");
		// Built before initViews because the adapter receives the title when it is constructed.
		routeTitle = address +"-->" +taxName;
		initViews();
		// Shown before the first search or location request; the route callbacks cancel it.
		progressDialog = DialogUtils.showLoadingDialog(this);
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		// Missing coordinates default to 0, so endNode is never null, but it then points at (0,
		// 0).
		double endLatitude = intent.getDoubleExtra("tax_latitude", 0);
		double endLongtitude = intent.getDoubleExtra("tax_longitude", 0);
		endNode = PlanNode.withLocation(new LatLng(endLatitude, endLongtitude));
		if (!TextUtils.isEmpty(address)) {
			// The saved coordinates must parse as numbers; Double.parseDouble throws on null or
			// non-numeric text.
			double startLatitude = Double.parseDouble(prefs.getString("latitude"));
			double startLongitude = Double.parseDouble(prefs.getString("longitude"));
			startNode = PlanNode.withLocation(new LatLng(startLatitude, startLongitude));
			// The first search is transit within cityName, consistent with the default searchMode
			// of 1.
			routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).to(endNode).city(cityName));
		} else {
			// No search starts in this branch, and startNode is still null here, so a mode button
			// pressed before a start point exists only shows the failure toast.
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(findHereLocationListener);// 注册监听函数
			LocationClientOption option = new LocationClientOption();
			// High accuracy with GPS, bd09ll coordinates, a 5000 ms timeout and the street address
			// requested.
			option.setLocationMode(LocationMode.Hight_Accuracy);
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setTimeOut(5000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start(); // 调用此方法开始定位
		}
	}
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_title_back);
		titleView = (TextView) findViewById(R.id.common_title_text);
		addressView = (TextView) findViewById(R.id.route_plan_address);
		routeListView = (ListView) findViewById(R.id.route_plan_list);
		routeAdapter = new RouteLineAdapter(this, routeLines,routeTitle);
		transitButton = (ImageView) findViewById(R.id.route_plan_transtiButton);
		drivingButton = (ImageView) findViewById(R.id.route_plan_drivingButton);
		walkingButton = (ImageView) findViewById(R.id.route_plan_walkingButton);
		routeListView.setAdapter(routeAdapter);
		titleView.setText("查看路线");
		addressView.setText(taxName);
		backButton.setOnClickListener(this);
		transitButton.setOnClickListener(this);
		drivingButton.setOnClickListener(this);
		walkingButton.setOnClickListener(this);
		routeListView.setOnItemClickListener(new RouteItemClickListener(this));
	}
	/**
	 * Passes the same list and title to the adapter so that it shows the current routeLines.
	 */
	private void refreshRouteList() {
		routeAdapter.updateRoutes(routeLines,routeTitle);
	}
	@Override
	public void onClick(View v) {
		// Back closes the screen. Each mode button updates its highlight, clears the old routes
		// and starts a new search.
		if (v.getId() == R.id.common_title_back) { 
			finish();
		} else if (v.getId() == R.id.route_plan_transtiButton) {
			// Every mode switch cancels any open loading dialog and opens a new one. If the
			// search is skipped, the new dialog is cancelled here.
			if (progressDialog != null) { progressDialog.cancel(); }
			progressDialog = DialogUtils.showLoadingDialog(this);
			transitButton.setBackgroundResource(R.drawable.busbutton_selected);
			drivingButton.setBackgroundResource(R.drawable.drivingbutton_unselected);
			walkingButton.setBackgroundResource(R.drawable.walkingbutton_unslected);
			routeLines.clear();
			searchMode = 1;
			// endNode is always set after onCreate, so in practice startNode decides whether the
			// search runs.
			if (endNode != null && startNode != null) {
				routeSearch.transitSearch(new TransitRoutePlanOption()
						.from(startNode).city(cityName).to(endNode));
			} else {
				progressDialog.cancel();
				DialogUtils.showToast(this, "定位不成功，请检查网络", Toast.LENGTH_SHORT);
			}
		} else if (v.getId() == R.id.route_plan_drivingButton) {
			if (progressDialog != null) { progressDialog.cancel(); }
			progressDialog = DialogUtils.showLoadingDialog(this);
			transitButton.setBackgroundResource(R.drawable.busbutton_unselected);
			drivingButton.setBackgroundResource(R.drawable.drivingbutton_selected);
			walkingButton.setBackgroundResource(R.drawable.walkingbutton_unslected);
			routeLines.clear();
			searchMode = 2;
			if (endNode != null && startNode != null) {
				routeSearch.drivingSearch(new DrivingRoutePlanOption()
						.from(startNode).to(endNode));// 进行百度线路规划检索
			} else {
				progressDialog.cancel();
				DialogUtils.showToast(this, "定位不成功，请检查网络", Toast.LENGTH_SHORT);
			}
		} else if (v.getId() == R.id.route_plan_walkingButton) {
			if (progressDialog != null) { progressDialog.cancel(); }
			progressDialog = DialogUtils.showLoadingDialog(this);
			transitButton.setBackgroundResource(R.drawable.busbutton_unselected);
			drivingButton.setBackgroundResource(R.drawable.drivingbutton_unselected);
			walkingButton.setBackgroundResource(R.drawable.walkingbutton_selected);
			routeLines.clear();
			searchMode = 3;
			if (endNode != null && startNode != null) {
				routeSearch.walkingSearch(new WalkingRoutePlanOption()
						.from(startNode).to(endNode));
			} else {
				progressDialog.cancel();
				DialogUtils.showToast(this, "定位不成功，请检查网络", Toast.LENGTH_SHORT);
			}
		}
	}
	/**
	 * The dialog is cancelled and the search object released before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		routeSearch.destroy();
		super.onDestroy();
	}
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// The dialog is cancelled first, so it closes even on a null or failed result. This relies
		// on progressDialog being set, as onCreate and onClick do before every search.
		progressDialog.cancel();
		// A "not found" result shows the toast and still reaches refreshRouteList below, which
		// then shows the list emptied by the mode switch.
		if ((result == null) || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			DialogUtils.showToast(this, "抱歉，未找到结果", Toast.LENGTH_SHORT);
		}
		if (result == null) {
			return;
		}
		// For an ambiguous start or end address nothing is added and the list is not refreshed.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			//起终点或途经点地址有岐义
		} else {
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				int count = result.getRouteLines().size();
				for (int i = 0; i < count; i++) {
					routeLines.add(result.getRouteLines().get(i));
					String direction = String.valueOf((((DrivingRouteLine) result.getRouteLines().get(i)).getAllStep().get(0))
							.getInstructions());
				}
			}
			refreshRouteList();
		}
	}
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Same error handling as the driving callback.
		progressDialog.cancel();
		if ((result == null) || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			DialogUtils.showToast(this, "抱歉，未找到结果", Toast.LENGTH_SHORT);
		}
		if (result == null) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			//起终点或途经点地址有岐义
		} else {
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				int count = result.getRouteLines().size();
				for (int i = 0; i < count; i++) {
					routeLines.add(result.getRouteLines().get(i));
				}
			}
			refreshRouteList();
		}
	}
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Same error handling as the driving callback, plus a distance limit.
		progressDialog.cancel();
		if ((result == null) || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			DialogUtils.showToast(this, "抱歉，未找到结果", Toast.LENGTH_SHORT);
		}
		if (result == null) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			//起终点或途经点地址有岐义
		} else {
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				int count = result.getRouteLines().size();
				// Only the first route's distance is checked, in metres. For example, 12500 shows
				// the "too far" toast and no route is added, while 8000 adds every route. With no
				// routes, distance stays 0 and the loop adds nothing.
				int distance = 0;
				if (count > 0) {
					distance = result.getRouteLines().get(0).getDistance();
				}
				if(distance <= 10000) {
					for (int i = 0; i < count; i++) {
						routeLines.add(result.getRouteLines().get(i));
					}
				} else {
					DialogUtils.showToast(this, "路程太远", Toast.LENGTH_SHORT);
				}
			}
			refreshRouteList();
		}
	}

}
