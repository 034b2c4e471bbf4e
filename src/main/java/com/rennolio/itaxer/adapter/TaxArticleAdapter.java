/*
 * Lists HelperBean articles in layout_tax_category, which TaxCategoryAdapter also uses. A tax name
 * header is shown on the theme colour only when the bean and its tax name are both non-null, and
 * it is hidden otherwise. The title line puts the bean's title in 【】 ahead of the article title,
 * and the content goes in the body view. Rows reuse a holder stored as the view's tag.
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

public class TaxArticleAdapter extends BaseAdapter {

	/**
	 * The empty list set here is replaced by the constructor argument.
	 */
	private List<HelperBean> helpers = new ArrayList<HelperBean>();
	private Context context;
	private LayoutInflater inflater;

	public TaxArticleAdapter(Context context, List<HelperBean> helpers) {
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
		TaxArticleHolder holder = null;
		if (convertView == null) {
			holder = new TaxArticleHolder(this);
			view = inflater.inflate(R.layout.layout_tax_category, null);
			holder.taxNameView = (TextView) view.findViewById(R.id.tv_tax_name);
			holder.titleView = (TextView) view
					.findViewById(R.id.tv_article_title);
			holder.contentView = (TextView) view
					.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TaxArticleHolder) convertView.getTag();
		}
		HelperBean hp = helpers.get(position);
		// Visibility is set in both branches, so a recycled row that showed a header hides it when
		// the new bean has no tax name.
		if (hp != null && hp.getTax_name() != null) {
			holder.taxNameView.setVisibility(View.VISIBLE);
			holder.taxNameView
					.setBackgroundColor(context.getResources().getColor(
							R.color.theme));
			holder.taxNameView.setText(hp.getTax_name());
		} else {
			holder.taxNameView.setVisibility(View.GONE);
		}
		// A title "A" and an article title "B" give "【A】B"; by string concatenation, a null part
		// appears as the text null.
		holder.titleView
				.setText("【" + hp.getTitle() + "】" + hp.getArticleTitle());
		holder.contentView.setText(hp.getContent());
		return view;
	}

}
