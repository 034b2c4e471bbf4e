/*
 * Shows a list of points ordered with distanceComparator, lets the user filter them by name and
 * places a phone call from a row. The user position comes from saved latitude and longitude
 * preferences, or else a Baidu LocationClient is started in onActivityCreated. When a city arrives
 * as an activity result, the host is told its name and the points are requested from the server.
 * refreshList sets distances, sorts and installs a new adapter, and filterList then narrows what
 * that adapter shows. Both read mapPoints, and filterList touches the adapter only after
 * refreshList has created one.
 */
package com.rennolio.itaxer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.StringResultListener;
import com.rennolio.itaxer.adapter.MapPointCallAdapter;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PositionFragment extends Fragment implements
		ItemActionListener {

	/**
	 * Set only from the city_name extra of a request-code-2 result, and the only parameter
	 * requestMapPoints sends.
	 */
	private String cityName;
	private ListView listView;
	private SearchEditText searchEdit;
	private MapPointCallAdapter adapter;

	private LocationClient locationClient;
	/**
	 * Registered with a location client only when no saved coordinates exist.
	 */
	public BaiduLocationListener locationListener = new BaiduLocationListener(
			this);
	/**
	 * The host activity, cast in onAttach and told about each newly chosen city.
	 */
	private StringResultListener cityCallback;

	private TextView emptyView;

	/**
	 * The search box gets textWatcher but starts INVISIBLE.
	 */
	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listView);
		emptyView = (TextView) view.findViewById(R.id.emptyView);
		searchEdit = (SearchEditText) view.findViewById(R.id.editText);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.setVisibility(View.INVISIBLE);

		listView.setOnItemClickListener(new MapPointItemClickListener(this));
	}

	/**
	 * Matching is a case-sensitive substring test on the tax name: query "Tax" keeps "City Tax
	 * Office" but drops "city tax office". An empty or null query hands the adapter the mapPoints
	 * list itself, not a copy. The empty message shows only when a non-empty query matches
	 * nothing. Nothing happens before points have loaded, and the adapter is skipped until
	 * refreshList has created one.
	 */
	void filterList(String query) {
		ArrayList<MapPoint> filteredList = new ArrayList<MapPoint>();
		if (mapPoints == null)
			return;
		if (!TextUtils.isEmpty(query)) {
			filteredList.clear();
			for (MapPoint point : mapPoints) {
				if (point.getTaxName().indexOf(query.toString()) != -1) {
					filteredList.add(point);
				}
			}
			if (filteredList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			filteredList = mapPoints;
			emptyView.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.setPoints(filteredList);
		}
	}

	/**
	 * Posts the chosen city name. The response goes to MapPointsSuccessListener and failures go to
	 * MapPointsErrorListener, each built with this fragment.
	 */
	private void requestMapPoints() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("city_name", cityName);
		RequestSender.send(RequestBuilder.build(
				"http://www.taxservice.example/etax_admin/?app=api&mod=Tax&act=get_map_mark_point",
				createSuccessListener(), createErrorListener(), values));
	}

	private Listener<JSONObject> createSuccessListener() {
		return new MapPointsSuccessListener(this);
	}

	private ErrorListener createErrorListener() {
		return new MapPointsErrorListener(this);
	}

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	Handler handler = new PositionHandler(this);

	Comparator<MapPoint> distanceComparator = new DistanceComparator(this);

	/**
	 * Great-circle distance in kilometres by the spherical law of cosines, after converting
	 * degrees to radians. Two points on the equator one degree of longitude apart give
	 * acos(cos(π/180)) = 0.01745 rad, and times 6371 that is about 111.2 km.
	 */
	private double distance(LatLng origin, LatLng dest) {
		final double PLANET_RADIUS = 6371; // 平均半径6371公里(地球半径可取值范围6356~6371千米)
		double radLat1 = (Math.PI / 180) * origin.latitude;
		double radLat2 = (Math.PI / 180) * dest.latitude;
		double radLon1 = (Math.PI / 180) * origin.longitude;
		double radLon2 = (Math.PI / 180) * dest.longitude;

		double distance = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.cos(radLon2 - radLon1))
				* PLANET_RADIUS;
		return distance;
	}

	/**
	 * Full list of loaded points. filterList builds its results from it and never reassigns it.
	 */
	ArrayList<MapPoint> mapPoints;

	/**
	 * User position. While it is null, refreshList skips the distance step and sorts the points
	 * with whatever distances they already hold.
	 */
	LatLng location;

	/**
	 * mapPoints must already be set. The sort is done in place on that list. Each call replaces
	 * the adapter with a new one over the full list, so a filter shown earlier is dropped until
	 * filterList runs again.
	 */
	final void refreshList() {
		// 计算两点间距离
		if (location != null) {
			for (int i = 0; i < mapPoints.size(); i++) {
				LatLng point = new LatLng(mapPoints.get(i).getLatitude(),
						mapPoints.get(i).getLongitude());
				double distance = distance(location, point);
				mapPoints.get(i).setDistance(distance);
			}
		}
		// 根据距离排序
		Collections.sort(mapPoints, distanceComparator);
		adapter = new MapPointCallAdapter(getActivity()
				.getApplicationContext(), mapPoints, this);
		listView.setAdapter(adapter);
	}

	PrefsHelper preferences;
	ProgressDialog progressDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preferences = PrefsHelper.getInstance(getActivity()
				.getApplicationContext());
		String latitude = preferences.getString("latitude");
		String longitude = preferences.getString("longitude");
		// Both saved values must be non-empty to skip live location. They are parsed as doubles,
		// so a non-numeric saved value throws NumberFormatException.
		if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			location = new LatLng(Double.parseDouble(latitude),
					Double.parseDouble(longitude));
		} else {
			locationClient = new LocationClient(getActivity().getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			// High-accuracy mode with GPS, bd09ll latitude/longitude coordinates, a 5000 ms
			// timeout and address lookup.
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationMode.Hight_Accuracy);
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setTimeOut(5000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an Intent are ignored, and resultCode is not checked. Request code 1 is
		// accepted but does nothing.
		if (data != null) {
			switch (requestCode) {
			case 1:
				break;
			// The host is told the new city before the points for it are fetched.
			case 2:
				cityName = data.getStringExtra("city_name");
				cityCallback.onResult(cityName);
				requestMapPoints();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement StringResultListener, or this cast throws
		// ClassCastException.
		cityCallback = (StringResultListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.position_activity, container,
				false);
		initViews(view);
		return view;
	}

	@Override
	public void onItemAction(View view, String action, int position, int state) {
		// The position indexes the list the adapter shows, filtered or not. ACTION_CALL dials
		// immediately without showing the dialer.
		String phoneNumber = ((MapPoint) adapter.getItem(position)).getTelPhone();
		// action and state are not read, so any item action places the call.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNumber));
		startActivity(intent);
	}

}
