/*
 * Lists the city names from LawsAndRegulationsBean items as rows of layout_city_item and
 * highlights one of them. selectedIndex is public and starts at 0; the row at that position gets
 * the bgcode2 background and every other row gets bg_button_selector. Rows use the usual holder
 * pattern, with the holder stored as the view's single tag. getItem and getItemId return null and
 * 0, so callers work with positions.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<LawsAndRegulationsBean> cities;
	private Context context;
	private LayoutInflater inflater;
	public int selectedIndex = 0;

	public CityAdapter(Context context, List<LawsAndRegulationsBean> citystr) {

		this.context = context;
		this.cities = citystr;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		CityHolder holder = null;
		// A null convertView means a new row is needed; otherwise its tag already holds the holder
		// created here.
		if (convertView == null) {
			holder = new CityHolder(this);
			view = inflater.inflate(R.layout.layout_city_item, null);
			holder.cityView = (TextView) view.findViewById(R.id.tv_item_name);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CityHolder) convertView.getTag();
		}
		holder.cityView.setText(cities.get(position).getCity_name());

		// Both branches set a background, so a recycled row that was highlighted before loses the
		// highlight when it shows another city.
		if (position == selectedIndex) {
			holder.cityView.setBackgroundResource(R.drawable.bgcode2);
		} else {
			holder.cityView.setBackgroundResource(R.drawable.bg_button_selector);
		}

		return view;
	}

}
