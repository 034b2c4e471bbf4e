/*
 * Lists HelperBean entries in layout_tax_category, the same layout TaxArticleAdapter uses, but
 * shows only the plain article title with no bracketed prefix. A tax name header appears on the
 * theme colour only for beans with a non-null tax name and is hidden otherwise. Rows reuse a
 * holder stored as the view's tag. getItem and getItemId return null and 0.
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
import com.rennolio.itaxer.bean.HelperBean;

import java.util.ArrayList;
import java.util.List;

public class TaxCategoryAdapter extends BaseAdapter {

	/**
	 * The empty list set here is replaced by the constructor argument.
	 */
	private List<HelperBean> helpers = new ArrayList<HelperBean>();
	private Context context;
	private LayoutInflater inflater;

	public TaxCategoryAdapter(Context context, List<HelperBean> helpers) {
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
		TaxCategoryHolder holder = null;
		if (convertView == null) {
			holder = new TaxCategoryHolder(this);
			view = inflater.inflate(R.layout.layout_tax_category, null);
			holder.taxNameView = (TextView) view.findViewById(R.id.tv_tax_name);
			holder.articleTitleView = (TextView) view
					.findViewById(R.id.tv_article_title);
			holder.contentView = (TextView) view
					.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaxCategoryHolder) convertView.getTag();
		}
		HelperBean hp = helpers.get(position);

		// Setting visibility in both branches keeps a recycled row from showing a header left over
		// from a previous bean.
		if (hp != null && hp.getTax_name() != null) {
			holder.taxNameView.setVisibility(View.VISIBLE);
			holder.taxNameView
					.setBackgroundColor(context.getResources().getColor(
							R.color.theme));
			holder.taxNameView.setText(hp.getTax_name());
		} else {
			holder.taxNameView.setVisibility(View.GONE);
		}
		holder.articleTitleView.setText(hp.getArticleTitle());
		holder.contentView.setText(hp.getContent());

		return view;
	}

}
