/*
 * Opens the map screen for a tapped service point and passes the point as the tax_item extra.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.TaxMapActivity;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

/**
 * 服务点点击：在地图上查看该服务点。
 */
class MapPointItemClickListener implements AdapterView.OnItemClickListener {
	final PositionFragment fragment;

	MapPointItemClickListener(PositionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The point is taken from the list's adapter rather than from a fragment field.
		MapPoint point = (MapPoint) parent.getItemAtPosition(position);
		Intent intent = new Intent(fragment.getActivity(), TaxMapActivity.class);
		intent.putExtra("tax_item", point);
		fragment.startActivity(intent);
		// The transition override has to follow startActivity to apply to this launch: the new
		// screen fades in while the current one holds.
		fragment.getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
