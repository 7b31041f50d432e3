/*
 * Starts the picture source chosen in a two-item dialog: item 0 opens an image picker under
 * request code 2, item 1 opens the camera under request code 1. Any other index does nothing.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

class GuidePhotoSourceListener implements DialogInterface.OnClickListener {
    final GuidePageActivity activity;

    GuidePhotoSourceListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                activity.startActivityForResult(pickIntent, 2);
                break;
            case 1:
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write its picture to tempIconFile rather than
                // return it in the result intent.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(activity.tempIconFile));
                activity.startActivityForResult(captureIntent, 1);
                break;
        }
    }
}
