/*
 * Lists companies to switch to, each row with company name and tax station name. Rows are recycled
 * with a StationViewHolder stored as the row tag, so only fresh rows are inflated and searched.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;

import java.util.List;

/**
 * 大企业切换列表：每行显示企业名称和所属税务机关。
 */
public class StationAdapter extends BaseAdapter {
	/**
	 * Held by reference; changes show after notifyDataSetChanged.
	 */
	private List<TaxPersonBean> stations;
	private LayoutInflater inflater;

	public StationAdapter(Context context, List<TaxPersonBean> list) {
		this.stations = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationViewHolder holder;
		if (convertView == null) {
			holder = new StationViewHolder();
			convertView = inflater.inflate(R.layout.companyadapter_item, null);
			holder.companyView = (TextView) convertView.findViewById(R.id.station_company_name);
			holder.stationView = (TextView) convertView.findViewById(R.id.station_name);
			convertView.setTag(holder);
		} else {
			holder = (StationViewHolder) convertView.getTag();
		}
		TaxPersonBean station = stations.get(position);
		holder.companyView.setText(station.getCompanyName());
		// The second line is the bean's tax station name.
		holder.stationView.setText(station.getTaxstation_name());
		return convertView;
	}
}
