/*
 * Click handler for a row's call button that passes the action "call", the row position and 0 to
 * the adapter's callback.
 */
package com.rennolio.itaxer.adapter;

import android.view.View;

class CallClickListener implements View.OnClickListener {

	private final int position;
    final MapPointCallAdapter adapter;

	CallClickListener(MapPointCallAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		adapter.callback.onItemAction(v, "call", this.position , 0);
	}

}
