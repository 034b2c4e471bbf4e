/*
 * Makes the tax rows act as a single choice. Each entry whose name differs from the clicked one is
 * unchecked, then the clicked entry's flag is toggled and the list redrawn. Entries that share the
 * clicked name keep their flag.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

import com.rennolio.itaxer.bean.TaxBean;

class TaxCheckClickListener implements View.OnClickListener {

	private int position;
	final TaxAdapter adapter;
	
	 public TaxCheckClickListener(TaxAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		for (TaxBean item : adapter.items) {
			if(!adapter.items.get(this.position).getName().equals(item.getName())){
				item.setChecked(false);
			}
		}
		adapter.items.get(position).changeChecked();
		adapter.notifyDataSetChanged();
	}

}
