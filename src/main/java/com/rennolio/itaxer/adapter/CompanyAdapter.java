/*
 * Binds a list of CompanyBean records to list rows. getView inflates company_msg_list_item only
 * when no recycled row is given, and caches the row's views in a CompanyViewHolder stored as the
 * row's tag. It then fills the title, formatted time, description, unread marker and divider. On
 * every bind, a fresh CompanyClickListener is attached to the detail icon; it carries the row
 * position and forwards taps to the ItemClickListener held here. The adapter keeps a reference to
 * the caller's list rather than a copy.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.ItemClickListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CompanyBean;
import com.rennolio.itaxer.util.DateFormatUtil;
import com.rennolio.itaxer.util.DateFormats;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {
	/**
	 * The empty list is only a placeholder: the constructor replaces it with its argument, so
	 * passing null makes getCount throw NullPointerException.
	 */
	private List<CompanyBean> companyList = new ArrayList<CompanyBean>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so CompanyClickListener can reach it through its adapter reference.
	 */
	ItemClickListener listener;

	public CompanyAdapter(Context context, List<CompanyBean> list, ItemClickListener listener) {
		this.context = context;
		this.listener = listener;
		this.companyList = list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return companyList.size();
	}

	/**
	 * Every position gets null here and id 0 below, so callers must look rows up in their own list
	 * by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyViewHolder holder = null;
		// A null convertView means a new row is inflated; otherwise the holder is read back from
		// the tag, so every view below must be set again on each bind.
		if (convertView == null) {
			holder = new CompanyViewHolder(this);
			convertView = inflater
					.inflate(R.layout.company_msg_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.company_msg_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.company_msg_time);
			holder.descView = (TextView) convertView
					.findViewById(R.id.company_msg_desc);
			holder.unreadIcon=(ImageView) convertView.findViewById(R.id.company_is_unread);
			holder.detailIcon=(ImageView) convertView.findViewById(R.id.company_detail_icon);
			holder.lineIcon=(ImageView) convertView.findViewById(R.id.company_line_icon);
			convertView.setTag(holder);
		} else {
			holder = (CompanyViewHolder) convertView.getTag();
		}
		CompanyBean company = companyList.get(position);
		// A null entry leaves a recycled row showing the previous item's title, time and icons.
		if (company != null) {
			// A new listener is created on each bind so a recycled row reports its current
			// position, not the one it was first built for.
			holder.detailIcon.setOnClickListener(new CompanyClickListener(this, position));
			holder.titleView.setText("【"+company.getmessageTitle()+"】");
			// getMessageTime must be decimal long text; Long.parseLong throws
			// NumberFormatException on null, empty or non-numeric text. The parsed value goes
			// through DateFormats, then DateFormatUtil.
			holder.timeView.setText(DateFormatUtil.format(DateFormats.formatDateTime(Long.parseLong(company.getMessageTime()))));
			holder.descView.setText(company.getmessageDescription());
			// is_unread 0 shows the marker; any other value hides it with GONE, which also removes
			// its space.
			if (company.getIs_unread()==0) {
				holder.unreadIcon.setVisibility(View.VISIBLE);
			} else {
				holder.unreadIcon.setVisibility(View.GONE);
			}
			// Only the last row hides its divider. For example, with 5 items position 4 gets GONE
			// and positions 0 to 3 get VISIBLE.
			if(getCount()-1==position){
				holder.lineIcon.setVisibility(View.GONE);
			}
			else{
				holder.lineIcon.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
}
