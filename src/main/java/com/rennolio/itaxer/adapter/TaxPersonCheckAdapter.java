/*
 * Shows bound taxpayers, each with a check box. Recycled rows reuse a TaxPersonHolder from the
 * tag; each bind sets the box from the bean's checked flag and attaches a TaxPersonCheckListener,
 * which calls the callback with the row's identifier, position and 0. The adapter changes no bean
 * itself, so a tick lasts across rebinds only if the caller updates the flags and refreshes.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;

import java.util.List;

/**
 * Bound taxpayers to choose from; the checked row is the current one, and ticking a row reports
 * it to the callback with its identifier.
 */
public class TaxPersonCheckAdapter extends BaseAdapter {

	private final Context context;
	final List<TaxPersonBean> taxPersons;
	/**
	 * Package-visible so TaxPersonCheckListener can call it.
	 */
	final ItemActionListener callback;

	public TaxPersonCheckAdapter(Context context, List<TaxPersonBean> taxPersons, ItemActionListener callback) {
		this.context = context;
		this.taxPersons = taxPersons;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return taxPersons.size();
	}

	@Override
	public Object getItem(int position) {
		return taxPersons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxPersonHolder holder;
		if (convertView == null) {
			holder = new TaxPersonHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.taxpayeradapter_item, null);
			holder.companyView = (TextView) convertView.findViewById(R.id.taxpayer_company_name);
			holder.identifierView = (TextView) convertView.findViewById(R.id.taxpayer_identifier);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.taxpayer_check);
			convertView.setTag(holder);
		} else {
			holder = (TaxPersonHolder) convertView.getTag();
		}
		TaxPersonBean bean = taxPersons.get(position);
		holder.companyView.setText(bean.getCompanyName());
		holder.identifierView.setText(bean.getIdentity());
		// Set on every bind because a recycled box keeps the state of the row it showed before.
		holder.checkBox.setChecked(bean.isChecked());
		// A new listener per bind keeps the position right for recycled rows.
		holder.checkBox.setOnClickListener(new TaxPersonCheckListener(this, position));
		return convertView;
	}
}
