package com.rennolio.itaxer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 申报查询ViewHolder
 * @ClassName: DeclareQueryDetailViewHolder
 * @Description: 申报查询ViewHolder
 * 
 */
class DeclareQueryDetailViewHolder {
	TextView nameText;// 申报名称
	TextView dateText;// 申报日期（起始日期 --- 结束日期）
	TextView amountText;// 申报金额
	TextView messageText;// 提示信息
	ImageView typeIcon;// 申报类型
	/**
	 * Shown and hidden together with typeIcon; no image is set on it here.
	 */
	ImageView stateIcon;
}
