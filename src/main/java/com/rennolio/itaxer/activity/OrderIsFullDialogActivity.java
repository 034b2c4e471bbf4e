/*
 * The confirm handler only finishes this activity, which returns to the screen that started it.
 */
package com.rennolio.itaxer.activity;

import android.os.Bundle;
import android.view.View;

import com.rennolio.itaxer.R;

/**
 * 号源已满提示：所选半天已约满，确认后返回时间列表。
 */
public class OrderIsFullDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_isfull_dialog);
	}

	public void confirm(View v) {
		finish();
	}
}
