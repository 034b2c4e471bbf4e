/*
 * Shows tax category names from LawsAndRegulationsBean items in the same row layout as the city
 * list. While it is not expanded it lists at most six categories. The row at the public
 * selectedIndex (0 at first) gets the bgcode_press background and all other rows get
 * bg_button_selector. Rows reuse a holder stored as the view's tag.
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

public class LawsCategoryAdapter extends BaseAdapter {

	private List<LawsAndRegulationsBean> categories;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set only in the constructor, so switching between the six-row and the full list needs a new
	 * adapter.
	 */
	private boolean expanded;
	public int selectedIndex = 0;
	
	public LawsCategoryAdapter(Context context,
			List<LawsAndRegulationsBean> categories, boolean expanded) {

		this.context = context;
		this.categories = categories;
		this.expanded = expanded;
		
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// Ten categories give 6 rows when collapsed and 10 when expanded; four categories give 4
		// either way.
		return expanded || categories.size() <= 6 ? categories.size() : 6;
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
		CategoryHolder holder = null;
		if (convertView == null) {
			holder = new CategoryHolder(this);
			view = inflater.inflate(R.layout.layout_city_item, null);
			holder.categoryView = (TextView) view.findViewById(R.id.tv_item_name);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CategoryHolder) convertView.getTag();
		}
		holder.categoryView.setText(categories.get(position).getTaxCategory());

		// Both branches set a background, so recycled rows drop a stale highlight.
		if(position == selectedIndex ){
			holder.categoryView.setBackgroundResource(R.drawable.bgcode_press);
		} else {
			holder.categoryView.setBackgroundResource(R.drawable.bg_button_selector);
		}
		
		
		return view;
	}

}
