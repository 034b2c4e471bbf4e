/*
 * Shows TaxBean entries as rows with a name, a check box and a trailing icon that is hidden on the
 * last row. Both the check box and the whole row layout get a TaxCheckClickListener. That listener
 * unchecks the other entries, toggles this one and calls notifyDataSetChanged, so every box is
 * redrawn from its bean's checked flag. The items list is package-visible so the listener can read
 * and change it.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxBean;

import java.util.HashMap;
import java.util.List;

public class TaxAdapter extends BaseAdapter {

	private Context context;
	List<TaxBean> items;
	private static HashMap<Integer, Boolean> checkedStates;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public TaxAdapter(Context context, List<TaxBean> items) {
		this.items = items;
		this.context = context;
		checkedStates = new HashMap<Integer, Boolean>();
	}
	
	/**
	 * Swaps in a new list by reference and redraws; the check boxes then follow the new beans'
	 * flags.
	 */
	public void setItems(List<TaxBean> items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxViewHolder holder = null;
		if (convertView == null) {
			holder = new TaxViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tax_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tax_item_text);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.tax_item_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.tax_check_box);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.tax_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (TaxViewHolder) convertView.getTag();
		}
		
		if ((position == items.size() - 1)) {
			holder.iconView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
		}

		holder.nameView.setText(items.get(position).getName());
		// The box mirrors the bean rather than keeping its own state, so a reused row cannot show
		// a stale tick.
		holder.checkBox.setChecked(items.get(position).isChecked());
		holder.checkBox.setOnClickListener(new TaxCheckClickListener(this,
				position));
		holder.itemLayout.setOnClickListener(new TaxCheckClickListener(this, position));
		return convertView;
	}

}
