/*
 * Shows each law's title, code and date in a row of layout_laws_item. Rows reuse a holder kept as
 * the view's tag, so the three views are looked up once per inflated row. getItem and getItemId
 * return null and 0, so callers work with positions and their own list.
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

public class LawsAdapter extends BaseAdapter {

	private List<LawsAndRegulationsBean> laws;
	private Context context;
	private LayoutInflater inflater;

	public LawsAdapter(Context context, List<LawsAndRegulationsBean> laws) {
		this.context = context;
		this.laws = laws;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return laws.size();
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
		LawsHolder holder = null;
		// A new view and holder are made only when no recycled view is passed in; a recycled view
		// already carries its holder as its tag.
		if (convertView == null) {
			holder = new LawsHolder(this);
			view = inflater.inflate(R.layout.layout_laws_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_laws_title);
			holder.codeView = (TextView) view.findViewById(R.id.tv_code);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (LawsHolder) convertView.getTag();
		}

		// All three fields are set on every call, overwriting whatever a recycled row showed
		// before.
		holder.titleView.setText(laws.get(position).getLawsTitle());
		holder.codeView.setText(laws.get(position).getLawsCode());
		holder.dateView.setText(laws.get(position).getLawsDate());
		return view;
	}

}
