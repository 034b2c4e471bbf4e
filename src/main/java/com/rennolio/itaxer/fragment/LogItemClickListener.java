/*
 * Opens PaymentDetailsActivity for a tapped log row and passes the matching DeclareQueryBean as
 * the "bean" extra.
 */
package com.rennolio.itaxer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.activity.PaymentDetailsActivity;
import com.rennolio.itaxer.bean.DeclareQueryBean;

class LogItemClickListener implements AdapterView.OnItemClickListener {

	final PaymentFragmentLog fragment;

	LogItemClickListener( PaymentFragmentLog fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick( AdapterView<?> adapterView, View view, int position, long id) {
		// For example, the first data row arrives as position 2 and so maps to declareList index
		// 0.
		Intent intent = new Intent(fragment.getActivity(), PaymentDetailsActivity.class);
		// the list has two header rows before the data
		intent.putExtra("bean", fragment.declareList.get(position - 2));
		fragment.startActivity( intent );
	}
}
