/*
 * Shows ComplainBean records as rows of category, submit time, report object and informant text.
 * Recycled rows are reused through a ComplainViewHolder kept in the view tag. setComplainList
 * swaps in a new list and calls notifyDataSetChanged, so the list view asks again for the count
 * and rows.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.ComplainBean;

import java.util.List;

public class ComplainAdapter extends BaseAdapter {
	private List<ComplainBean> complainList;
	private Context context;
	public ComplainAdapter(Context context, List<ComplainBean> list) {
		this.context = context;
		this.complainList = list;
	}

	/**
	 * Keeps the given reference without copying it; a null list makes getCount throw on the next
	 * refresh.
	 */
	public void setComplainList(List<ComplainBean> complainList) {
		this.complainList = complainList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return complainList.size();
	}

	@Override
	public Object getItem(int position) {
		return complainList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before the recycling branch; a position past the end throws
		// IndexOutOfBoundsException.
		ComplainBean complain = complainList.get(position);
		ComplainViewHolder holder = null;
		if (convertView == null) {
			holder = new ComplainViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.complain_list_item, null);
			holder.cateNameView=(TextView) convertView.findViewById(R.id.complain_item_category);
			holder.subTimeView=(TextView) convertView.findViewById(R.id.complain_item_date);
			holder.objectView=(TextView) convertView.findViewById(R.id.complain_item_accuser);
			holder.informantView=(TextView) convertView.findViewById(R.id.complain_item_accusee);
			convertView.setTag(holder);
		} else {
			holder = (ComplainViewHolder) convertView.getTag();
		}
		// All four texts are set on every bind, so a recycled row never keeps the previous
		// complaint's values.
		holder.cateNameView.setText(complain.getCate_name());
		holder.subTimeView.setText(complain.getSub_time());
		holder.objectView.setText(complain.getReport_object());
		holder.informantView.setText(complain.getBe_informant());
		return convertView;
	}

}
