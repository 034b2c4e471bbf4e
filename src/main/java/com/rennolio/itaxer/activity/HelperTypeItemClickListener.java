/*
 * Handles clicks in HelperTypeActivity's two lists. Mode 1 is the title popup: it closes the
 * popup, shows the chosen title and, when the network is up, loads that category's children with a
 * blocking spinner. Mode 2 is the content list: it opens HelperTypeContentActivity for the clicked
 * entry.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.List;

/**
 * 二级列表点击事件监听器
 * 
 */
class HelperTypeItemClickListener implements AdapterView.OnItemClickListener {
	final HelperTypeActivity activity;
	/**
	 * Only 1 and 2 have effects; any other mode makes clicks do nothing.
	 */
	private int mode = 0;
	/**
	 * The list must match the adapter's rows, because positions index into it directly.
	 */
	private List<HelperBean> mList;

	public HelperTypeItemClickListener(HelperTypeActivity activity, int mode, List list) {
		super();
		this.activity = activity;
		this.mode = mode;
		this.mList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (mode == 1) {

			// popupWindow is created by HelperTypePopupClickListener before that listener attaches
			// this one in mode 1.
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}

			// 设置业务办理标题栏显示内容
			activity.titleView.setText(mList.get(position).getTitle());

			// The title changes even when the network is down, but no reload is started in that
			// case.
			if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
				// 载入具体业务办理类内容
				activity.categoryId = mList.get(position).getCategory_id();

				activity.loadingDialog = new ProgressDialog(activity);
				activity.loadingDialog.setMessage("正在加载...");
				// The dialog cannot be cancelled, so it stays up until the type-1 branch of
				// HelperTypeResponseListener dismisses it.
				activity.loadingDialog.setCancelable(false);
				activity.loadingDialog.setIndeterminate(false);
				activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

				activity.loadingDialog.show();
				// Type 1 asks for the children of the chosen category.
				new Thread(
						new HelperTypeLoadThread(activity, 1))
						.start();
			} else {
				ToastUtil.show(activity,
						"请检查网络", R.drawable.toast_frown, Toast.LENGTH_SHORT);
			}
		} else if (mode == 2) {
			// 跳转业务办理内容界面
			Intent intent = new Intent(
					activity.getApplicationContext(),
					HelperTypeContentActivity.class);
			// The clicked bean is sent as the detail page's input.
			intent.putExtra("helperBean", mList.get(position));
			activity.startActivity(intent);
			activity.applyEnterAnimation();
		}

	}

}
