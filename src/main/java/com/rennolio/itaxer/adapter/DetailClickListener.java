/*
 * Click handler for a detail row's icon that passes the action "detail", the row position and 0 to
 * the owning adapter's callback.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	private final int position;
    final MapPointDetailAdapter adapter;

    DetailClickListener(MapPointDetailAdapter adapter, int position) {
	  this.adapter=adapter;
      this.position = position;
	}


	@Override
	public void onClick(View v) {
		adapter.callback.onItemAction(v, "detail", this.position , 0);
	}

}
