/*
 * Lists declaration query detail rows and groups consecutive entries of the same date type by
 * showing the type and state icons only on the first row of each run. Each row shows a name,
 * taxable period, formatted amount and return message. For date type "1" the type icon is the
 * return sheet, and the message colour follows the last character of the state. Other date types
 * use the price sheet icon. The message view's original colours are saved in its tag at inflation
 * so they can be restored on reused rows.
 */
package com.rennolio.itaxer.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.NetworkUtil;

import java.util.List;

/**
 * 申报查询适配器
 * @ClassName: DeclareQueryDetailAdapter
 * @Description: 申报查询适配器
 * 
 */
public class DeclareQueryDetailAdapter extends BaseAdapter {
	private Context context;
	// 布局填充器
	private LayoutInflater inflater;
	private List<DeclareQueryBean> declareQueryList;
	private String label;

	public DeclareQueryDetailAdapter(Context context,
			List<DeclareQueryBean> declareQueryList, String label) {
		this.context = context;// 上下文
		this.declareQueryList = declareQueryList;// 申报查询list
		this.label = label;
		// 获取布局填充器
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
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

		DeclareQueryDetailViewHolder viewHolder = null;
		// 判断view是否为空（view是第一次，即刚刚加载添加在ListView，convertView为空） 刷新时使用
		if (convertView == null) {
			// 创建viewHolder实例对象
			viewHolder = new DeclareQueryDetailViewHolder();
			// 填充convertView
			convertView = inflater.inflate(R.layout.view_item_declare_query,
					null);

			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.refundTypeNameText);

			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.refundTypeNameTimeText);
			viewHolder.amountText = (TextView) convertView
					.findViewById(R.id.refundTypeNameAmountText);
			viewHolder.messageText = (TextView) convertView
					.findViewById(R.id.message);
			// Saves the layout's ColorStateList before any setTextColor call. The state-3 branch
			// needs it to restore the default colour after the view was recoloured for another
			// row.
			viewHolder.messageText.setTag(viewHolder.messageText
					.getTextColors());
			viewHolder.typeIcon = (ImageView) convertView
					.findViewById(R.id.typeIcon);
			viewHolder.stateIcon = (ImageView) convertView
					.findViewById(R.id.stateIcon);
			// 将viewHolder值放到view中
			convertView.setTag(viewHolder);

		} else {
			// 不为空时则取出多有值给viewHolder
			viewHolder = (DeclareQueryDetailViewHolder) convertView.getTag();
		}

		// 同一类型的连续条目只在第一条显示图标
		if (position == 0) {
			viewHolder.typeIcon.setVisibility(View.VISIBLE);
			viewHolder.stateIcon.setVisibility(View.VISIBLE);
		} else if (declareQueryList.get(position).getDatetype()
				.equals(declareQueryList.get(position - 1).getDatetype())) {
			// The entry has the same date type as the previous one, so its icons are hidden. For
			// example, with date types "1","1","2", row 1 hides its icons and rows 0 and 2 show
			// them.
			viewHolder.typeIcon.setVisibility(View.GONE);
			viewHolder.stateIcon.setVisibility(View.GONE);
		} else {
			viewHolder.typeIcon.setVisibility(View.VISIBLE);
			viewHolder.stateIcon.setVisibility(View.VISIBLE);
		}

		// 获取对应数据
		DeclareQueryBean bean = this.declareQueryList.get(position);

		if (bean != null) {
			viewHolder.nameText.setText(bean.getDeclareItemName());
			viewHolder.dateText.setText(bean.getTaxable_date_begin() + "至"
					+ bean.getTaxable_date_end());
			viewHolder.amountText.setText(NetworkUtil.formatAmount(
					bean.getYbtse(), context));
			// The date type is compared as text, so only the exact string "1" takes this branch.
			if (bean.getDatetype().equals("1")) {
				viewHolder.messageText.setText(bean.getReturnmessage());
				viewHolder.typeIcon.setImageResource(R.drawable.return_sheet);
				// A state ending in 2 gets the error colour; one ending in 3 gets the layout's
				// default colour; any other ending gets the success colour.
				if (bean.getState().endsWith("1")) {
					// A state ending in 1 is matched first and gets the same success colour as the
					// catch-all branch.
					viewHolder.messageText.setTextColor(context.getResources()
							.getColor(R.color.declare_success));
				} else if (bean.getState().endsWith("2")) {
					viewHolder.messageText.setTextColor(context.getResources()
							.getColor(R.color.declare_error));
				} else if (!bean.getState().endsWith("3")) {
					viewHolder.messageText.setTextColor(context.getResources()
							.getColor(R.color.declare_success));
				} else {
					// Restores the colours saved in the tag at inflation. Without this, a reused
					// row would keep the colour set for an earlier row's state.
					viewHolder.messageText
							.setTextColor((ColorStateList) viewHolder.messageText
									.getTag());
				}
			} else {
				// No colour is set on this path, so the message keeps the view's current text
				// colour.
				viewHolder.typeIcon.setImageResource(R.drawable.price_sheet);
				viewHolder.messageText.setText(bean.getReturnmessage());
			}

		}

		return convertView;
	}
}
