/*
 * Binds collected articles to rows showing title, publisher and collect time. The first call for a
 * row view inflates the layout and stores a CollectHolder as its tag; recycled rows reuse that
 * holder, so findViewById runs once per row view. The list is held by reference.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.List;

/**
 * Adapter for the collected articles: title, publisher and collect time.
 */
public class HelperAdapter3 extends BaseAdapter {

	private List<HelperBean> helpers;
	private LayoutInflater inflater;

	public HelperAdapter3(Context context, List<HelperBean> helpers) {
		this.helpers = helpers;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return helpers.size();
	}

	@Override
	public Object getItem(int position) {
		return helpers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as item id, so ids change when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectHolder holder;
		if (convertView == null) {
			holder = new CollectHolder();
			convertView = inflater.inflate(R.layout.user_center_collect_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			holder.publisherView = (TextView) convertView.findViewById(R.id.text_publisher);
			holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
			convertView.setTag(holder);
		} else {
			// A recycled row comes from this adapter, so its tag is always a CollectHolder.
			holder = (CollectHolder) convertView.getTag();
		}
		HelperBean bean = helpers.get(position);
		holder.titleView.setText(bean.getArticleTitle());
		// The publisher shown is the bean's tax name.
		holder.publisherView.setText(bean.getTax_name());
		holder.timeView.setText(bean.getCtime());
		return convertView;
	}
}
