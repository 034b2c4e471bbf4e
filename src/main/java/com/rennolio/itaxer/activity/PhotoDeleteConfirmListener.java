/*
 * Confirms a photo deletion: removes the thumbnail from its container, drops the file from
 * activity.photoFiles so it is not uploaded, then closes the dialog.
 */
package com.rennolio.itaxer.activity;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    final UserCenterComplainActivity activity;

    private final LinearLayout container;

    private final ImageView photo;

    private final File file;

    PhotoDeleteConfirmListener(final UserCenterComplainActivity activity, LinearLayout container, ImageView photo, File file) {
        this.activity = activity;

        this.container = container;
        this.photo = photo;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        container.removeView(photo);
        // Once photoFiles is empty, the submit button uses mode 2 and skips the upload step.
        activity.photoFiles.remove(file);
        dialog.dismiss();
    }
}
