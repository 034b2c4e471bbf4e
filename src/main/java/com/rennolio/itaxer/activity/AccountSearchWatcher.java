/*
 * After each edit of the search box, filters the account list by the whole current text through
 * filterAccounts; the two callbacks that run before and during the change do nothing.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 按输入的名字筛选账号列表
 */
class AccountSearchWatcher implements TextWatcher {

	final TaxchatAccountListActivity activity;

	AccountSearchWatcher(TaxchatAccountListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterAccounts(s.toString());
	}
}
