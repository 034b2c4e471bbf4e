/*
 * Filters with the whole current text after every edit, so deleting all characters calls
 * filterList with an empty string; the other two callbacks do nothing.
 */
package com.rennolio.itaxer.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 按输入的名称过滤服务点列表。
 */
class SearchTextWatcher implements TextWatcher {
	final PositionFragment fragment;

	SearchTextWatcher(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.filterList(s.toString());
	}
}
