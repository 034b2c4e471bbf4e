/*
 * Builds a drop-down list of titled rows under an anchor view. Rows are added in order with
 * addItem, each with a ListPanelItemClickListener that carries its index; a tap closes the popup
 * and reports the index and item id to the callback, which must be set with
 * setOnItemSelectedListener before the first tap.
 */
package com.rennolio.itaxer.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.itaxer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在按钮下方弹出的竖排列表，选中一项后关闭并回调
 */
public class ListPanel {

	private Context context;
	private PopupWindow popupWindow;
	private LinearLayout itemContainer;
	/**
	 * Kept parallel to the child views of itemContainer: index i holds the item of the i-th row.
	 */
	List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
	ItemClickCallback callback;
	/** 弹出动画样式，0为无动画，下次show时生效 */
	private int style;

	public ListPanel(Context context) {
		this.context = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.popup_vertical, null);
		itemContainer = (LinearLayout) rootView.findViewById(R.id.tracks);
		// The final true makes the popup focusable; together with outside touch and a background,
		// a touch outside closes it.
		popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void addItem(PopupMenuItem item) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.action_item_vertical, null);
		TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
		titleView.setText(item.getTitle());
		// items.size() is read before the add, so the first row gets index 0 and the second 1,
		// matching each item's slot in items.
		itemView.setOnClickListener(new ListPanelItemClickListener(this, items.size()));
		items.add(item);
		itemContainer.addView(itemView);
	}

	public void setOnItemSelectedListener(ItemClickCallback callback) {
		this.callback = callback;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void show(View anchor) {
		// Any nonzero style selects the platform dialog animation; the number itself is not
		// otherwise used.
		if (style != 0) {
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		}
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
