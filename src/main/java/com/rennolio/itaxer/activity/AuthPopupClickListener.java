/*
 * When the clicked view is tapped, opens a popup at the bottom of the screen that offers three
 * photo sources. Each option is wired to a PhotoPickListener with its own mode number. The popup
 * is stored on the activity so that other code can reach it and close it.
 */
package com.rennolio.itaxer.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rennolio.itaxer.R;

class AuthPopupClickListener implements View.OnClickListener
{
    final AuthenticationActivity activity;
    
    AuthPopupClickListener(AuthenticationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        System.out.println("");
        View view = View.inflate(activity.context, R.layout.pop_add_photo, null);
        // The last constructor argument makes the popup focusable, so it receives touches and key
        // events while it is shown.
        activity.popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        activity.popupWindow.setOutsideTouchable(false);
        
        activity.popupWindow.setFocusable(true);
        view.setFocusableInTouchMode(true);
        ColorDrawable dw = new ColorDrawable(R.color.transparent);
        activity.popupWindow.setBackgroundDrawable(dw);
        activity.popupWindow.setAnimationStyle(R.style.AppBaseTheme);
        activity.popupWindow.update();
        activity.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        
        RelativeLayout pictureLayout = (RelativeLayout)view.findViewById(R.id.layout_record_picture);
        RelativeLayout photoLayout = (RelativeLayout)view.findViewById(R.id.layout_from_photo);
        RelativeLayout albumLayout = (RelativeLayout)view.findViewById(R.id.layout_from_album);
        
        // Mode numbers passed on: 1 for the photo layout, 0 for the album layout and 2 for the
        // record-picture layout; PhotoPickListener acts on these values.
        photoLayout.setOnClickListener(new PhotoPickListener(activity, 1));
        albumLayout.setOnClickListener(new PhotoPickListener(activity, 0));
        pictureLayout.setOnClickListener(new PhotoPickListener(activity, 2));
        
    }
    
}
