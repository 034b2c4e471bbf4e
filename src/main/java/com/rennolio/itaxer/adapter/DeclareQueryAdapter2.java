/*
 * Shows declaration query results as rows of name, taxable period and formatted amount. getView
 * reuses rows through a DeclareQueryViewHolder stored as the view tag, then fills it from the
 * DeclareQueryBean at that position. getItem and getItemId return null and 0 for every position,
 * so a caller that needs the record must read it from its own list.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.NetworkUtil;

import java.util.List;

/**
 * 申报查询适配器
 * @ClassName: DeclareQueryAdapter2
 * @Description: 申报查询适配器
 * 
 */
public class DeclareQueryAdapter2 extends BaseAdapter {
	private Context context;
	// 布局填充器
	private LayoutInflater inflater;
	private List<DeclareQueryBean> declareQueryList;
	private String label;

	public DeclareQueryAdapter2(Context context,
			List<DeclareQueryBean> declareQueryList, String label) {
		super();
		this.context = context;// 上下文
		this.declareQueryList = declareQueryList;// 申报查询list
		this.label = label;
		// 获取布局填充器
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count is the list size, so the list passed to the constructor must not be null.
		return this.declareQueryList.size();
	}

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

		DeclareQueryViewHolder viewHolder = null;
		// 判断view是否为空（view是第一次，即刚刚加载添加在ListView，convertView为空） 刷新时使用
		if (convertView == null) {
			// 创建viewHolder实例对象
			viewHolder = new DeclareQueryViewHolder();
			// 填充convertView
			convertView = inflater.inflate(R.layout.view_item_refund_type,
					null);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.refundTypeNameText);

			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.declareDateText);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.refundTypeNameAmountText);

			// 将viewHolder值放到view中
			convertView.setTag(viewHolder);

		} else {
			// 不为空时则取出多有值给viewHolder
			viewHolder = (DeclareQueryViewHolder) convertView.getTag();
		}

		// 获取对应数据
		DeclareQueryBean bean = this.declareQueryList.get(position);

		// For a null entry nothing is set, and the row keeps whatever text the reused view last
		// held.
		if (bean != null) {
			viewHolder.nameText.setText(bean.getDeclareItemName());
			// The period is the begin value, then "至", then the end value.
			viewHolder.dateText.setText(bean.getTaxable_date_begin() + "至"
					+ bean.getTaxable_date_end());
			// The amount is the getYbtse value formatted by NetworkUtil.formatAmount with this
			// adapter's context.
			viewHolder.amountText.setText(NetworkUtil.formatAmount(
					bean.getYbtse(), context));
		}

		return convertView;
	}
}
