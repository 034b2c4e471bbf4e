package com.rennolio.itaxer.adapter;

import android.widget.TextView;

/**
 * 申报查询ViewHolder
 * @ClassName: DeclareQueryViewHolder
 * @Description: 申报查询ViewHolder
 * 
 */
class DeclareQueryViewHolder {
	/**
	 * Caches the row's three text views so reused rows skip the lookups.
	 */
	TextView nameText;// 申报名称
	TextView dateText;// 申报日期（起始日期 --- 结束日期）
	TextView amountText;// 申报金额
}
