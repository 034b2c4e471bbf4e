/*
 * Renders a list of HelperBean titles for a ListView and highlights each entry whose title equals
 * the current text of a TextView supplied by the caller. getView reuses rows through a
 * HelperViewHolder stored as the row tag. Because rows are reused, each call resets both the text
 * colour and the icon visibility. The trailing icon is hidden on the last row and shown on every
 * other row.
 */
package com.rennolio.itaxer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.ArrayList;
import java.util.List;

public class HelperAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	private List<HelperBean> items = new ArrayList<HelperBean>();
	/**
	 * Read on every getView call, so a change to its text shows up the next time the list is
	 * redrawn.
	 */
	private TextView titleView;
	
	public HelperAdapter2(Context context, List<HelperBean> items, TextView type){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.titleView = type;
	}

	@Override
	public int getCount() {
		return items.size();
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
		HelperViewHolder holder = null;
		if(convertView == null){
			holder = new HelperViewHolder(this);
			convertView = inflater.inflate(R.layout.helper_item2, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.helper_item_text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.helper_item_icon);
			convertView.setTag(holder);
		}else{
			holder = (HelperViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position).getTitle());
		// Both branches set a colour, because a reused row may still carry the highlight from the
		// title it showed before.
		if(items.get(position).getTitle().equals(titleView.getText())){
			holder.titleView.setTextColor(context.getResources().getColor(R.color.edit_text_color));
		}else{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.mine_font_color));
		}
		if((getCount() - 1) == position){
			holder.iconView.setVisibility(View.GONE);
		}else{
			holder.iconView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
