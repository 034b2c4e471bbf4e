/*
 * Opens a drop-down popup under HelperTypeActivity's header that lists the title categories. The
 * popup is built on every click, stored on the activity so that item clicks can dismiss it, and
 * filled with titleList through HelperAdapter2. Row clicks go to HelperTypeItemClickListener in
 * mode 1.
 */
package com.rennolio.itaxer.activity;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.HelperAdapter2;
import com.rennolio.itaxer.util.MyListView;

class HelperTypePopupClickListener implements View.OnClickListener {

	final HelperTypeActivity activity;

	HelperTypePopupClickListener(HelperTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The header is looked up again on each click and kept on the activity as the popup's
		// anchor.
		activity.headerLayout = (RelativeLayout) activity.findViewById(R.id.container);
		View popupView = View.inflate(activity.getApplicationContext(),
				R.layout.view_popup_helper_list, null);

		// The last argument makes the popup focusable, so it receives touches and keys while open.
		activity.popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		activity.popupWindow.setOutsideTouchable(false);
		activity.popupWindow.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		ShapeDrawable bgdrawable = new PaintDrawable();
		// A background drawable is set, as PopupWindow requires for its outside-touch and back-key
		// handling.
		activity.popupWindow.setBackgroundDrawable(bgdrawable);
		activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
		activity.popupWindow.update();
		// It is shown directly under the header with no offset.
		activity.popupWindow.showAsDropDown(activity.headerLayout, 0, 0);// 显示在header控件下可见

		MyListView listView = (MyListView) popupView
				.findViewById(R.id.listView_helper);

		// titleList comes from the type-3 response, so it must be filled before the popup can show
		// any rows.
		listView.setAdapter(new HelperAdapter2(activity.getApplicationContext(),
				activity.titleList, activity.titleView));
		// Mode 1 makes a row click replace the title and reload that category's content.
		listView.setOnItemClickListener(new HelperTypeItemClickListener(
				activity, 1, activity.titleList));

	}
}
