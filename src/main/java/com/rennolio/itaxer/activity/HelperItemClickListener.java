/*
 * Opens HelperTypeActivity for the category that was clicked, passing the chosen HelperBean and
 * the whole category list as extras.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;

import java.util.List;

/**
 * 业务办理类Listener
 * 
 */
class HelperItemClickListener implements AdapterView.OnItemClickListener {
	final HelperActivity activity;
	private List<HelperBean> helperList;

	/**
	 * The list must be the same one the adapter displays, because click positions index into it
	 * directly.
	 */
	public HelperItemClickListener(HelperActivity activity, List helperList) {
		this.activity = activity;
		this.helperList = helperList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HelperBean entity = helperList.get(position);
		Intent intent = new Intent(
				activity.getApplicationContext(),
				HelperTypeActivity.class);
		// putExtra accepts the bean, so HelperBean is Serializable or Parcelable.
		intent.putExtra("helperBean", entity);
		// 将title内容传到下一级界面
		intent.putExtra("helperBeanTitleList", helperList.toArray());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
