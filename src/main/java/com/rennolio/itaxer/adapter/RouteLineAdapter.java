/*
 * Lists route plans from Baidu map search results, one row per route with a title and the distance
 * in kilometres. Transit routes get a title joined from the vehicle titles of their steps; every
 * other route shows defaultText. updateRoutes replaces both the list and defaultText, then
 * refreshes the list.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.rennolio.itaxer.R;

import java.util.List;

/**
 * 路线规划适配器
 * 
 * 
 */
public class RouteLineAdapter extends BaseAdapter {
	private Context context;
	// 路线规划list
	private List<RouteLine> routeLines;
	// 步行、驾车路线类型
	private String defaultText;

	public RouteLineAdapter(Context context, List<RouteLine> routeLines,
			String defaultText) {
		super();
		this.context = context;
		this.routeLines = routeLines;
		this.defaultText = defaultText;
	}

	/**
	 * 更新路线规划信息
	 */
	public void updateRoutes(List<RouteLine> routeLines, String defaultText) {
		this.routeLines = routeLines;
		this.defaultText = defaultText;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count is the list size, so the list must not be null.
		return routeLines.size();
	}

	@Override
	public Object getItem(int position) {
		return routeLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteLine route = routeLines.get(position);

		RouteLineViewHolder holder;
		if (convertView == null) {
			holder = new RouteLineViewHolder();

			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.list_item_route,
					null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.routeStepInstructionsText);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.routeStepInstructionsTextTwo);

			convertView.setTag(holder);
		} else {
			holder = (RouteLineViewHolder) convertView.getTag();
		}

		if (route instanceof TransitRouteLine) {
			StringBuilder sb = new StringBuilder();
			List<TransitStep> aSteps = ((TransitRouteLine) route).getAllStep();
			int size = aSteps.size();
			// Steps with no vehicle info or an empty title are skipped. The arrow test uses
			// indexes in the full step list: with 4 steps, "-->" follows the titles at indexes 0
			// and 1 but not 2 or 3. With 2 or fewer steps no arrow is added.
			for (int i = 0; i < aSteps.size(); i++) {
				if (aSteps.get(i).getVehicleInfo() == null
						|| TextUtils.isEmpty(aSteps.get(i).getVehicleInfo().getTitle())) {
					continue;
				}

				sb.append(aSteps.get(i).getVehicleInfo().getTitle());

				if (size > 2 && i < size - 2) {
					sb.append("-->");
				}
			}

			holder.titleText.setText(sb.toString());
		} else {
			holder.titleText.setText(defaultText);
		}
		// Divides the distance by 1000.0 and appends 公里, so 2500 shows "2.5公里" and 3000 shows
		// "3.0公里".
		holder.distanceText.setText(route.getDistance() / 1000.0 + "公里");

		return convertView;
	}
}
