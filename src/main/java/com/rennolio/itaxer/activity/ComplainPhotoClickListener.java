/*
 * Asks, through the activity's delete dialog, whether to remove the tapped photo thumbnail from
 * imageContainer.
 */
package com.rennolio.itaxer.activity;

import android.view.View;
import android.widget.ImageView;

class ComplainPhotoClickListener implements View.OnClickListener {
    final UserCenterComplainActivity activity;

    private final ImageView photo;

    ComplainPhotoClickListener(final UserCenterComplainActivity activity, ImageView v) {
        this.activity = activity;
        this.photo = v;
    }

    @Override
    public void onClick(View v) {
        // The image is fixed when the listener is made, but activity.photoFile is read at click
        // time.
        activity.showDeleteDialog("是否删除照片", activity.imageContainer, photo, activity.photoFile);
    }
}
