/*
 * Lists taxpayers bound to the account with company name and identifier; the third view of each
 * row acts as an unbind button. Rows reuse a TaxPersonHolder stored as the tag, and each bind sets
 * a new UnbindClickListener for that position, which reads context and taxPersons from this
 * adapter.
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
 * Taxpayers bound to the account; each row has an unbind button.
 */
public class TaxPersonAdapter extends BaseAdapter {

	final Context context;
	/**
	 * Package-visible so UnbindClickListener can fetch the clicked bean.
	 */
	final List<TaxPersonBean> taxPersons;

	public TaxPersonAdapter(Context context, List<TaxPersonBean> taxPersons) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxPersonHolder holder;
		if (convertView == null) {
			holder = new TaxPersonHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.user_center_bound_taxer_result_item, null);
			holder.companyView = (TextView) convertView.findViewById(R.id.bound_company_name);
			holder.identifierView = (TextView) convertView.findViewById(R.id.bound_identifier);
			holder.extraView = (TextView) convertView.findViewById(R.id.bound_unbind);
			convertView.setTag(holder);
		} else {
			holder = (TaxPersonHolder) convertView.getTag();
		}
		TaxPersonBean bean = taxPersons.get(position);
		holder.companyView.setText(bean.getCompanyName());
		holder.identifierView.setText(bean.getIdentity());
		// Replaced on every bind: a recycled row may now stand for another position, and the old
		// listener would open the wrong taxpayer.
		holder.extraView.setOnClickListener(new UnbindClickListener(this, position));
		return convertView;
	}
}
