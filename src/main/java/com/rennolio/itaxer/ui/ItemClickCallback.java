package com.rennolio.itaxer.ui;

/**
 * 弹出列表选中一项时回调
 */
public interface ItemClickCallback {
	/**
	 * @param listPanel 弹出的列表
	 * @param position 选中项的位置
	 * @param resId 选中项的id
	 */
	public void onItemClick(ListPanel listPanel, int position, int resId);
}
