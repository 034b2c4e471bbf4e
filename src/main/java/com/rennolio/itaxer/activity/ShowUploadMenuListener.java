/*
 * On a long press, builds a full-screen popup from the upload menu layout and shows it at the
 * bottom of the pressed view's window. It wires the album, camera and cancel rows to
 * PhotoOptionClickListener options 0, 1 and 2. The popup is kept in the activity's menuPopup,
 * which those listeners and DismissPopupListener close.
 */
package com.rennolio.itaxer.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.rennolio.itaxer.R;

class ShowUploadMenuListener implements View.OnLongClickListener {
    final BoundTaxerUploadActivity activity;

    ShowUploadMenuListener(BoundTaxerUploadActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onLongClick(View v) {
        View menuLayout = View.inflate(activity, R.layout.user_bound_select, null);
        // The trailing true makes the popup focusable, so it receives key events such as back
        // ahead of the activity.
        activity.menuPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activity.menuPopup.setOutsideTouchable(false);
        activity.menuPopup.setFocusable(true);
        menuLayout.setFocusableInTouchMode(true);
        ColorDrawable dw = new ColorDrawable(R.color.half_transparent);
        activity.menuPopup.setBackgroundDrawable(dw);
        menuLayout.setOnTouchListener(new DismissPopupListener(this));
        activity.menuPopup.setAnimationStyle(R.style.upload_popup_anim);
        activity.menuPopup.update();
        activity.menuPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        RelativeLayout albumItem = (RelativeLayout) menuLayout.findViewById(R.id.upload_album);
        RelativeLayout cameraItem = (RelativeLayout) menuLayout.findViewById(R.id.upload_camera);
        RelativeLayout cancelItem = (RelativeLayout) menuLayout.findViewById(R.id.upload_cancel);
        albumItem.setOnClickListener(new PhotoOptionClickListener(activity, 0));
        cameraItem.setOnClickListener(new PhotoOptionClickListener(activity, 1));
        cancelItem.setOnClickListener(new PhotoOptionClickListener(activity, 2));

        // Returning false does not consume the long press, so a normal click may still follow when
        // the finger is lifted.
        return false;
    }
}
