/*
 * Each instance is bound to one menu option when built; a click launches the matching picker
 * activity and then closes the owning activity's attachPopup.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

// Click listener for attachment menu items
class AttachmentPickerClickListener implements View.OnClickListener {

    final ChatOnlineActivity activity;

    /**
     * Option index: 0 opens a content picker for images, 1 the camera, and 2 only closes the
     * popup; any other value does nothing at all.
     */
    private int option;


    public AttachmentPickerClickListener(ChatOnlineActivity owner, int optionId) {
        activity = owner;
        option = optionId;
    }


    @Override
    public void onClick(View view) {
        switch (option) {
            case 0: // Pick from album
                Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 0 sets this result apart from the camera request, which uses 1.
                activity
                        .startActivityForResult(
                                intent,
                                0);
                activity.attachPopup.dismiss();
                break;

            case 1: // Take picture
                intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image to the URI the activity
                // creates, instead of returning only a small bitmap in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity
                        .createImageUri());
                activity
                        .startActivityForResult(
                                intent,
                                1);
                activity.attachPopup.dismiss();
                break;

            case 2: // Cancel
                activity.attachPopup.dismiss();
                break;
        }
    }

}
