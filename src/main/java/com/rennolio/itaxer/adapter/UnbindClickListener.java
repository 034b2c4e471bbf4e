/*
 * Starts UnBindingActivity with the clicked row's bean and its position, using the adapter's
 * context.
 */
package com.rennolio.itaxer.adapter;

import android.content.Intent;
import android.view.View;

import com.rennolio.itaxer.activity.UnBindingActivity;

/**
 * Opens the unbind confirmation for one bound taxpayer.
 */
class UnbindClickListener implements View.OnClickListener {

	final TaxPersonAdapter adapter;
	private final int position;

	UnbindClickListener(TaxPersonAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UnBindingActivity.class);
		// putExtra takes the bean only as Serializable or Parcelable; the position goes along as
		// an int extra.
		intent.putExtra("taxPersonBean", adapter.taxPersons.get(position));
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	}
}
