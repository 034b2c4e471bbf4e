/*
 * Lists HelperBean titles as rows of layout_helper_item, each with an icon except the last row.
 * Rows reuse a holder stored as the view's tag, and the icon's visibility is set again on every
 * bind because a recycled view may have been the last row before. getItem and getItemId return
 * null and 0.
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

public class HelperAdapter extends BaseAdapter {

	private List<HelperBean> helpers = new ArrayList<HelperBean>();
	private Context context;
	private LayoutInflater inflater;

	public HelperAdapter(Context context, List<HelperBean> helpers) {
		this.context = context;
		this.helpers = helpers;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return helpers.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		HelperHolder holder = null;
		if (convertView == null) {
			holder = new HelperHolder(this);
			view = inflater.inflate(R.layout.layout_helper_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HelperHolder) convertView.getTag();
		}

		// The title is set only when the list holds items; with an empty list the text is left as
		// it is.
		if (helpers.size() != 0) {
			holder.titleView.setText(helpers.get(position).getTitle());

		}

		// The last item shows no icon
		if (getCount() - 1 == position) {
			holder.iconView.setVisibility(View.GONE);

		} else {
			// With four helpers, positions 0 to 2 show the icon and position 3 hides it; resetting
			// it here keeps a reused former last row from staying iconless.
			holder.iconView.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
