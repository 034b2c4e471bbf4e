/*
 * Shows cities grouped by first letter: a row shows its group header only when it is the first row
 * or its letter differs from the row above, so grouping works only if the list is ordered by
 * letter. For the default or the located city the header reads 默认城市 or 定位城市 instead of the letter.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CityBean;

import java.util.List;

/**
 * 城市列表：按首字母分组，每组第一行显示分组标题
 */
public class CityListAdapter extends BaseAdapter {

	private List<CityBean> cities;
	private LayoutInflater inflater;

	public CityListAdapter(Context context, List<CityBean> cities) {
		this.cities = cities;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 搜索后更新列表
	 */
	public void setCities(List<CityBean> cities) {
		// Replaces the list with the search result and redraws.
		this.cities = cities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder here: both text views are looked up on every call.
			convertView = inflater.inflate(R.layout.city_list_item, null);
		}
		TextView letterView = (TextView) convertView.findViewById(R.id.city_letter);
		TextView nameView = (TextView) convertView.findViewById(R.id.city_name);
		CityBean city = cities.get(position);
		nameView.setText(city.getCityName());
		String letter = city.getFirstLetter();
		// Example: letters A, A, B give headers on rows 0 and 2 and hide it on row 1; the header
		// is set or hidden every time because a recycled row keeps its old visibility.
		if (position == 0 || !letter.equals(cities.get(position - 1).getFirstLetter())) {
			letterView.setVisibility(View.VISIBLE);
			if (city.isDefaultCity()) {
				letterView.setText("默认城市");
			} else if (city.isCurrentCity()) {
				letterView.setText("定位城市");
			} else {
				letterView.setText(letter);
			}
		} else {
			letterView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
