/*
 * Lists manual bindings, one row per TaxPersonBean, with company name, identifier and status. A
 * fresh row is inflated once and its TaxPersonHolder stored as the view's tag, so recycled rows
 * skip the view lookups.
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
 * Manual bindings (registration photo sent for review) with their review status.
 */
public class BoundTaxerAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Held by reference, not copied; after the list changes, notifyDataSetChanged is needed for
	 * the rows to match.
	 */
	private final List<TaxPersonBean> taxPersons;

	public BoundTaxerAdapter(Context context, List<TaxPersonBean> taxPersons) {
		this.context = context;
		this.taxPersons = taxPersons;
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
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxPersonHolder holder;
		if (convertView == null) {
			holder = new TaxPersonHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.user_center_bound_taxer_result_manual_item, null);
			holder.companyView = (TextView) convertView.findViewById(R.id.manual_company_name);
			holder.identifierView = (TextView) convertView.findViewById(R.id.manual_identifier);
			holder.extraView = (TextView) convertView.findViewById(R.id.manual_status);
			convertView.setTag(holder);
		} else {
			// A recycled row always carries the holder set when it was inflated.
			holder = (TaxPersonHolder) convertView.getTag();
		}
		TaxPersonBean bean = taxPersons.get(position);
		holder.companyView.setText(bean.getCompanyName());
		holder.identifierView.setText(bean.getIdentity());
		// In this layout extraView shows the review status text.
		holder.extraView.setText(bean.getStatus());
		return convertView;
	}
}
