/*
 * Opens the article list of the tapped followed account. The row position indexes
 * fragment.taxchatAccounts, and the account's id, name and icon URL travel as extras.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.TaxChatArticleListActivity;
import com.rennolio.itaxer.bean.TaxchatAccountBean;

/**
 * 点击关注的账号，进入它的文章列表
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final TaxchatFragment fragment;

	AccountItemClickListener(TaxchatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position has to match the list the adapter shows; CancelSuccessListener keeps the
		// adapter fed from this same taxchatAccounts list.
		TaxchatAccountBean account = fragment.taxchatAccounts.get(position);
		Intent intent = new Intent(fragment.getActivity(), TaxChatArticleListActivity.class);
		intent.putExtra("taxchat_id", account.getId());
		intent.putExtra("taxchat_name", account.getName());
		intent.putExtra("icon_url", account.getIcon());
		fragment.startActivity(intent);
		// Called right after startActivity so the new screen slides in from the right while the
		// old one leaves to the left.
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
