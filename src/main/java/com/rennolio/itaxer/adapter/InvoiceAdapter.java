/*
 * Shows InvoiceBean key and value pairs as rows of layout_invoice_item. Each row gets a marker
 * background chosen from AppPaths.markerResources in turn by position. The value text is drawn in
 * the bule colour on the last row and in gray on all others. Rows reuse a holder stored as the
 * view's tag.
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
import com.rennolio.itaxer.bean.InvoiceBean;
import com.rennolio.itaxer.util.AppPaths;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {

	private List<InvoiceBean> invoices;
	private Context context;
	private LayoutInflater inflater;

	public InvoiceAdapter(Context context, List<InvoiceBean> invoices) {
		this.context = context;
		this.invoices = invoices;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return invoices.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		InvoiceHolder holder = null;
		if (convertView == null) {
			holder = new InvoiceHolder(this);
			view = inflater.inflate(R.layout.layout_invoice_item, null);
			holder.labelView = (TextView) view.findViewById(R.id.tv_label);
			holder.valueView = (TextView) view.findViewById(R.id.tv_value);
			holder.markerView = (TextView) view.findViewById(R.id.text_mark);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (InvoiceHolder) convertView.getTag();
		}

		holder.labelView.setText(invoices.get(position).getKey());
		holder.valueView.setText(invoices.get(position).getValuse());
		// The modulo wraps the position around the resource array: with four markers, position 5
		// uses index 1, so any number of rows is covered.
		holder.markerView.setBackgroundResource(AppPaths.markerResources[position
				% AppPaths.markerResources.length]);
		// Both branches set a colour, so a recycled view that was the last row does not keep the
		// highlight colour.
		if (getCount() - 1 == position) {
			holder.valueView.setTextColor(context.getResources().getColor(
					R.color.bule));
		} else {
			holder.valueView.setTextColor(context.getResources().getColor(
					R.color.gray));
		}
		return view;
	}

}
