/*
 * Draws one selected route on a Baidu MapView and lists its steps in a sliding drawer. The route
 * itself comes from app.getSelectedRoute(), while the intent supplies its type, distance and
 * title. Drawing waits until the map reports it has loaded. route_type selects the overlay and the
 * cast: 1 transit (the default), 2 driving, 3 walking. The map's pause, resume and destroy are
 * forwarded from the activity lifecycle.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.RouteStepAdapter;

public class RoutePlanMapViewActivity extends BaseActivity implements
		View.OnClickListener, OnMapLoadedCallback {

	private ImageButton backButton;
	private RouteStepAdapter stepAdapter;
	private ListView stepListView;
	private SlidingDrawer drawer;
	ImageView drawerHandle;
	private TextView titleView;
	private TextView routeTitleView;
	private TextView distanceView;
	/**
	 * Must match the actual class of the selected route, because drawRoute casts it according to
	 * this value.
	 */
	private int routeType;
	private int distance;
	MapView mapView = null;
	BaiduMap baiduMap = null;
	private EtaxApplication app;
	private String routeNode;
	private String routeTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_map_view);
		app = (EtaxApplication) getApplication();
		Intent intent = getIntent();
		routeType = intent.getIntExtra("route_type", 1);
		distance = intent.getIntExtra("distance", 0);
		routeNode = intent.getStringExtra("route_node");
		routeTitle = intent.getStringExtra("route_title");
		initViews();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.common_title_back);
		titleView = (TextView) findViewById(R.id.common_title_text);
		routeTitleView = (TextView) findViewById(R.id.route_map_view_endname);
		distanceView = (TextView) findViewById(R.id.route_map_view_distance);
		stepListView = (ListView) findViewById(R.id.stepListView);
		drawer = (SlidingDrawer) findViewById(R.id.drawer);
		drawerHandle = (ImageView) findViewById(R.id.handle_button);
		mapView = (MapView) findViewById(R.id.route_plan_map_view);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapLoadedCallback(this);
		titleView.setText("查看路线");
		routeTitleView.setText(routeTitle);
		// Integer division in kilometres, so 2500 shows "2公里" and anything under 1000 shows "0公里".
		distanceView.setText(distance / 1000 + "公里");
		backButton.setOnClickListener(this);

		// The drawer listeners are bound to this activity.
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(
				this));
		
	}

	/**
	 * The overlay is registered as the marker click listener, given the route with setData, added
	 * to the map and then zoomed to fit. The same steps repeat for each of the three types.
	 */
	private void drawRoute() {
		// 公交路线
		if (routeType == 1) {
			TransitRouteOverlay overlay = new TransitOverlay(
					RoutePlanMapViewActivity.this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData((TransitRouteLine) app.getSelectedRoute());
			overlay.addToMap();
			overlay.zoomToSpan();

		}
		// 驾车路线
		else if (routeType == 2) {
			DrivingRouteOverlay drivingRouteOverlay = new DrivingOverlay(
					RoutePlanMapViewActivity.this, baiduMap);
			baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
			drivingRouteOverlay.setData((DrivingRouteLine) app
					.getSelectedRoute());
			drivingRouteOverlay.addToMap();
			drivingRouteOverlay.zoomToSpan();
		}
		// 步行路线
		else if (routeType == 3) {
			WalkingRouteOverlay walkingRouteOverlay = new WalkingOverlay(
					RoutePlanMapViewActivity.this, baiduMap);
			baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
			walkingRouteOverlay.setData((WalkingRouteLine) app
					.getSelectedRoute());
			walkingRouteOverlay.addToMap();
			walkingRouteOverlay.zoomToSpan();
		}
		// The step list is built for any routeType, including values outside 1 to 3, for which no
		// overlay is drawn.
		stepAdapter = new RouteStepAdapter(getApplicationContext(), routeType,
				app.getSelectedRoute().getAllStep());
		stepListView.setAdapter(stepAdapter);
		stepAdapter.notifyDataSetChanged();
		// The drawer opens only after its list has been filled.
		drawer.open();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_back) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		// Lifecycle calls are passed on to the MapView before the activity's own handling.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onMapLoaded() {
		drawRoute();
		
	}

}
