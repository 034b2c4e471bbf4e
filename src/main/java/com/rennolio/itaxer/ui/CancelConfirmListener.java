/*
 * Dialog button handler that forwards the row position stored at construction to
 * fragment.cancelAccount; the button index is not checked.
 */
package com.rennolio.itaxer.ui;

import android.content.DialogInterface;

/**
 * 确认取消关注第position个账号
 */
class CancelConfirmListener implements DialogInterface.OnClickListener {

	final TaxchatFragment fragment;
	private final int position;

	CancelConfirmListener(TaxchatFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.cancelAccount(position);
	}
}
