/*
 * Binds MapPoint records to ListView rows that show a tax office's name, address, phone, working
 * hours and distance, plus a call button. Rows are reused through a MapPointCallViewHolder kept as
 * the view tag. Each bind attaches a fresh CallClickListener, so a reused button reports the
 * position it now shows. The listener reads the package-visible callback field directly; the
 * adapter never calls it itself.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 获取办税点信息时候的ListView的Adapter
 */
public class MapPointCallAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MapPoint> points;
	ItemActionListener callback;

	public MapPointCallAdapter(Context context, ArrayList<MapPoint> points,
			ItemActionListener callback) {
		this.context = context;
		this.points = points;
		this.callback = callback;
	}

	/**
	 * Stores the new list by reference and triggers a redraw, so getCount and getView read the new
	 * list from then on.
	 */
	public void setPoints(ArrayList<MapPoint> points){
		this.points = points;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different point after setPoints swaps the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MapPointCallViewHolder holder;

		if (convertView == null) {
			holder = new MapPointCallViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mappoint_call_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.mappoint_text);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.mappoint_address_text);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.mappoint_phone_text);
			holder.workTimeView = (TextView) convertView
					.findViewById(R.id.mappoint_worktime_text);
			holder.callButton = (ImageView) convertView
					.findViewById(R.id.mappoint_call_button);
			holder.distanceView = (TextView) convertView.findViewById(R.id.mappoint_distance);
			convertView.setTag(holder);
		} else {

			holder = (MapPointCallViewHolder) convertView.getTag();
		}


		MapPoint point = points.get(position);
		holder.nameView.setText(point.getTaxName());
		holder.addressView.setText(point.getAddress());
		holder.phoneView.setText(point.getTelPhone());
		holder.workTimeView.setText(point.getWorkTime());
		// A distance of 0 clears the distance text, so a recycled row does not show the
		// previous point's distance. For example, 1.26 is shown as "1.3千米".
		if(point.getDistance() != 0){
			DecimalFormat df = new DecimalFormat("0.0");
			holder.distanceView.setText(df.format(point.getDistance())+"千米");
		}else{
			holder.distanceView.setText("");
		}

		// Replaced on every bind; otherwise a reused row would keep reporting the position it was
		// first built for.
		holder.callButton.setOnClickListener(new CallClickListener(this,
				position));

		return convertView;
	}

}
