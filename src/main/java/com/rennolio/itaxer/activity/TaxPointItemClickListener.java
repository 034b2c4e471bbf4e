/*
 * Opens PositionDetailActivity for the tax office that was clicked in GuideTaxActivity's list.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.MapPointList.MapPoint;

class TaxPointItemClickListener implements AdapterView.OnItemClickListener {

	final GuideTaxActivity activity;

	TaxPointItemClickListener(GuideTaxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taking the item from the parent's adapter, instead of indexing a list, keeps any header
		// rows counted.
		MapPoint item = (MapPoint) parent.getItemAtPosition(position);

		// 跳转网点详情
		Intent intent = new Intent(
				activity,
				PositionDetailActivity.class);
		// putExtra accepts it, so MapPoint is Serializable or Parcelable.
		intent.putExtra("tax_item",
				(MapPoint) item); // 将选择的网点传递到详情界面
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
