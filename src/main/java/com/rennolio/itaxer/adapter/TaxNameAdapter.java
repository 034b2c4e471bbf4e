/*
 * Lists tax names from OrderBean records, one text row each, with alternating backgrounds. Rows
 * reuse a TaxNameViewHolder stored as the view tag. getItem and getItemId return null and 0 for
 * every position.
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
import com.rennolio.itaxer.bean.OrderBean;

import java.util.List;

/**
 * 
 * @func:税种列表适配器
 * 
 * 
 */
public class TaxNameAdapter extends BaseAdapter {
	private Context context;
	// 布局填充器
	private LayoutInflater inflater;
	private List<OrderBean> taxNames;
	private int selectedIndex = -1;

	public TaxNameAdapter(Context context, List<OrderBean> taxNames) {
		super();
		this.context = context;// 上下文
		this.taxNames = taxNames;// 要显示的文本
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return this.taxNames.size();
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

		TaxNameViewHolder viewHolder = null;
		// 判断view是否为空（view是第一次，即刚刚加载添加在ListView，convertView为空） 刷新时使用
		if (convertView == null) {
			// 创建viewHolder实例对象
			viewHolder = new TaxNameViewHolder();
			// 填充convertView
			convertView = inflater.inflate(R.layout.view_item_tax_name, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.taxNameText);
		
			// 将viewHolder值放到view中
			convertView.setTag(viewHolder);

		} else {
			// 不为空时则取出多有值给viewHolder
			viewHolder = (TaxNameViewHolder) convertView.getTag();
		}

		// 奇偶行交替背景
		if (position % 2 == 0) {
			// Even positions (0, 2, …) get the transparent rounded background and odd positions
			// the filled one. The background is set on every bind so a reused row matches its new
			// position.
			viewHolder.nameText
					.setBackgroundResource(R.drawable.round_corner_bg_transparent);
		} else {
			viewHolder.nameText.setBackgroundResource(R.drawable.round_corner_bg);
		}
		viewHolder.nameText.setText(taxNames.get(position).getTax_name());

		return convertView;
	}

}
