package com.rennolio.itaxer.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the head and body layouts and the text views of one declaration row.
 */
class DeclareQueryHolder {
	TextView nameView;//项目名称
	TextView dateView;//税期
	TextView taxView;//税额
	TextView statusView;//状态
	TextView titleView;//table head
	
	public RelativeLayout sectionLayout;//table head
	public RelativeLayout itemLayout;//须遍历的表格部分（细节）
	
	
	final DeclareQueryAdapter adapter;
	
	DeclareQueryHolder(DeclareQueryAdapter adapter) {
		this.adapter = adapter;
	}
}
