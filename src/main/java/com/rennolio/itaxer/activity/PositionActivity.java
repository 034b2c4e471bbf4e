/*
 * Lists service points in order of distance from the user. init sets the handler, comparator and
 * item listener, then loadPoints takes the saved latitude and longitude from preferences or, when
 * either is missing, starts a location client, and sends the city's map point request. showList,
 * run once the points are in mapPoints, fills in each point's distance, sorts the points and binds
 * the adapter. A row action dials the point's phone. PositionListActivity overrides init to put in
 * its own handler, comparator and listeners.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.MapPointCallAdapter;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 办税地点：列出所在城市的办税服务点，按与当前位置的距离排序，可拨打电话，点击查看地图。
 */
public class PositionActivity extends BaseActivity implements ItemActionListener {

	/**
	 * Created in init; PositionListActivity puts its own handler here.
	 */
	Handler handler;

	ProgressDialog progressDialog;

	/**
	 * showList sorts this list in place and hands the same list to the adapter, so a row position
	 * is an index here, which onItemAction relies on.
	 */
	ArrayList<MapPoint> mapPoints = new ArrayList<MapPoint>();

	/**
	 * Set from the saved latitude and longitude in loadPoints; it stays null when the location
	 * client is started instead.
	 */
	LatLng myLocation;

	/**
	 * Sent with the map point request; the location listener adds the located address to it.
	 */
	Map<String, String> requestParams = new HashMap<String, String>();

	/**
	 * Set in init; its ordering decides the order of the list in showList.
	 */
	Comparator<MapPoint> distanceComparator;

	ListView listView;

	TextView titleView;

	PrefsHelper preferences;

	/**
	 * Created only when no saved position exists; onDestroy stops it when it was created.
	 */
	private LocationClient locationClient;

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positionactivity_layout);
		preferences = PrefsHelper.getInstance(getApplicationContext());
		titleView = (TextView) findViewById(R.id.head_title);
		listView = (ListView) findViewById(R.id.listView);
		init();
	}

	/**
	 * Package-visible so PositionListActivity can override it; onCreate calls it only after
	 * titleView and listView are found, since it uses both.
	 */
	void init() {
		titleView.setText("办税地点");
		handler = new PositionActivityHandler(this);
		distanceComparator = new PositionDistanceComparator(this);
		listView.setOnItemClickListener(new PositionItemClickListener(this));
		loadPoints(preferences.getString("city_name"), new PositionLocationListener(this),
				new PositionResponseListener(this), new PositionErrorListener(this));
	}

	/**
	 * Uses the saved position, or starts locating, then requests the city's map points.
	 */
	final void loadPoints(String cityName, BDLocationListener locationListener,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		String latitude = preferences.getString("latitude");
		String longitude = preferences.getString("longitude");
		// Both values must be non-empty; if only one of them is saved, the location client is
		// started.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			// parseDouble throws NumberFormatException if a saved value is not a number.
			myLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		} else {
			locationClient = new LocationClient(getApplicationContext());
			// The listener is registered before start so that no result is missed.
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationMode.Hight_Accuracy);
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setTimeOut(5000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
		// The loading dialog opens on both paths; onDestroy dismisses it if it is still up.
		progressDialog = DialogUtils.showLoadingDialog(this);
		// city_name goes into the shared requestParams map before the request is built.
		requestParams.put("city_name", cityName);
		RequestSender.send(RequestBuilder.build(
				"http://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=get_map_mark_point",
				listener, errorListener, requestParams));
	}

	/**
	 * Fills in the distances when the position is known, sorts the points by distance and shows
	 * them.
	 */
	final void showList() {
		// Without a location, each point keeps whatever distance it already had, and the sort
		// still runs on those values.
		if (myLocation != null) {
			for (MapPoint point : mapPoints) {
				point.setDistance(distance(myLocation, new LatLng(point.getLatitude(), point.getLongitude())));
			}
		}
		// Sorts in place, so mapPoints and the adapter share the new order.
		Collections.sort(mapPoints, distanceComparator);
		listView.setAdapter(new MapPointCallAdapter(getApplicationContext(), mapPoints, this));
	}

	// Great-circle distance in kilometres (spherical law of cosines)
	private double distance(LatLng src, LatLng dst) {
		// Converts both latitudes and both longitudes from degrees to radians.
		double p1 = Math.PI / 180 * src.latitude;
		double p2 = Math.PI / 180 * dst.latitude;
		double a1 = Math.PI / 180 * src.longitude;
		double a2 = Math.PI / 180 * dst.longitude;
		// Example: from (0, 0) to (0, 1), the sine terms are 0 and cos(0.017453) is about 0.99985,
		// so acos gives about 0.017453 rad, and times 6371 that is about 111.2 km.
		return 6371 * Math.acos(Math.cos(p1) * Math.cos(p2) * Math.cos(a2 - a1) + Math.sin(p1) * Math.sin(p2));
	}

	@Override
	public void onItemAction(View view, String action, int position, int state) {
		// ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mapPoints.get(position).getTelPhone()));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// locationClient is null when a saved position was used.
		if (locationClient != null) {
			locationClient.stop();
		}
		// Dismissed here as well, so the dialog does not outlive the activity while the request is
		// still pending.
		DialogUtils.dismissDialog(progressDialog);
		super.onDestroy();
	}
}
