/*
 * Handles one photo-menu option, fixed at construction. 1 opens the camera writing to
 * createCaptureUri(), 0 opens an image picker, 2 only closes the menu, and 3 opens
 * ShowBigImageActivity with captureFile's path.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PhotoOptionClickListener implements View.OnClickListener {
    final BoundTaxerUploadActivity activity;
    private int option = 0;

    public PhotoOptionClickListener(BoundTaxerUploadActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 1:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.createCaptureUri());
                // The request code is 1 here and 2 for the picker, so the activity can tell the
                // two returned results apart.
                activity.startActivityForResult(intent, 1);
                activity.menuPopup.dismiss();
                break;
            case 0:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                activity.menuPopup.dismiss();
                break;
            case 2:
                activity.menuPopup.dismiss();
                break;
            case 3:
                // Option 3 does nothing when no photo has been captured, and unlike the other
                // options it leaves menuPopup alone.
                if (activity.captureFile != null) {
                    Intent bigViewIntent = new Intent(activity.getApplicationContext(), ShowBigImageActivity.class);
                    bigViewIntent.putExtra("filePath", activity.captureFile.getAbsolutePath());
                    activity.startActivity(bigViewIntent);
                }
                break;
            default:
                break;
        }
    }
}
