/*
 * Binds MapPoint records to detail rows that show the office name and its data text, with an icon
 * the user taps for more detail. Rows are reused through a MapPointDetailViewHolder stored in the
 * view tag. Each bind attaches a new DetailClickListener, so a tap reports the current position
 * through the callback field.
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

import java.util.ArrayList;

/**
 * 获取办税点信息时候的ListView的Adapter<br>
 * 监听ListView中的子视图（点击按钮）事件，通过Listener通知
 */
public class MapPointDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MapPoint> points;
	/**
	 * Package-visible so that DetailClickListener can reach it; getView never calls it.
	 */
	ItemActionListener callback;

	public MapPointDetailAdapter(Context context, ArrayList<MapPoint> points,
			ItemActionListener callback) {
		this.context = context;
		this.points = points;
		this.callback = callback;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MapPointDetailViewHolder holder;

		if (convertView == null) {
			holder = new MapPointDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mappoint_detail_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.mappoint_text);
			holder.dataView = (TextView) convertView
					.findViewById(R.id.mappoint_data_text);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.mappoint_detail_icon);
			holder.distanceView = (TextView) convertView.findViewById(R.id.mappoint_distance);
			convertView.setTag(holder);
		} else {

			holder = (MapPointDetailViewHolder) convertView.getTag();
		}


		MapPoint point = points.get(position);
		holder.nameView.setText(point.getTaxName());
		holder.dataView.setText(point.getData());

		// A new listener on each bind keeps the reported position in step with the point now shown
		// in a reused row.
		holder.iconView.setOnClickListener(new DetailClickListener(this, position));

		return convertView;
	}

}
