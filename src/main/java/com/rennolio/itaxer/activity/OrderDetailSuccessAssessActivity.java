/*
 * Reuses the record detail screen and only changes its title.
 */
package com.rennolio.itaxer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rennolio.itaxer.R;

/**
 * 办结成功后的评价页：与记录详情相同的界面，记录已处于待评价状态，只显示满意度选项和提交按钮。
 */
public class OrderDetailSuccessAssessActivity extends OrderRecordDetailActivity {

	public static OrderDetailSuccessAssessActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so other screens reach a copy whose views are already built.
		instance = this;
		((TextView) findViewById(R.id.head_title)).setText("评价");
	}
}
