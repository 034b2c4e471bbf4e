/*
 * Lists the steps of one route, showing each step's instruction text and an icon chosen by
 * stepType: 1 for transit, 2 for driving, 3 for walking. The step list is a raw List, so each item
 * is cast to the step class matching stepType when its row is bound.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.rennolio.itaxer.R;

import java.util.List;

/**
 * 路线行为规划依据详细导航信息适配器
 * 
 * 
 */
public class RouteStepAdapter extends BaseAdapter {
	private Context context;
	// 路线行为规划依据
	private List routeSteps;
	// 公交、驾车、步行类型标识
	private int stepType;
	// 显示图标
	private int iconRes;
	// 详细导航信息
	private String instructions;

	public RouteStepAdapter(Context context, int stepType, List routeSteps) {
		super();
		this.context = context;
		this.routeSteps = routeSteps;
		this.stepType = stepType;
	}

	@Override
	public int getCount() {
		return routeSteps.size();
	}

	@Override
	public Object getItem(int position) {
		return routeSteps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteStepViewHolder holder;
		if (convertView == null) {
			routeSteps.size();

			holder = new RouteStepViewHolder();

			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_detail_route, null);

			holder.instructionText = (TextView) convertView
					.findViewById(R.id.routeStepInstructionsText);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.routeStepIconImageView);

			convertView.setTag(holder);
		} else {
			holder = (RouteStepViewHolder) convertView.getTag();
		}

		// Each branch casts the item to the step class it expects. The items must match stepType,
		// or a ClassCastException is thrown.
		if (stepType == 1) {
			// 公交
			instructions = ((TransitStep) routeSteps.get(position))
					.getInstructions();
			iconRes = R.drawable.public_transit;
		} else if (stepType == 2) {
			// 驾车
			instructions = ((DrivingStep) routeSteps.get(position))
					.getInstructions();
			iconRes = R.drawable.drive;
		} else if (stepType == 3) {
			// 步行
			instructions = ((WalkingStep) routeSteps.get(position))
					.getInstructions();
			iconRes = R.drawable.walking;
		}

		// For a stepType outside 1 to 3 no branch runs, so these fields still hold the values from
		// the previous bind.
		holder.instructionText.setText(instructions);
		holder.iconView.setImageResource(iconRes);

		return convertView;
	}
}
