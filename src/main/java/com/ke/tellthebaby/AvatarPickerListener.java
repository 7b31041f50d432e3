/*
 * Handles the choice made in EditActivity's avatar dialog: item 0 opens an image picker and item 1
 * opens the camera, while any other index does nothing. Both start an activity for a result, so
 * EditActivity's result handler receives the outcome under request code 2 or 1.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 头像更换的监听
 *
 * @ClassName AvatarPickerListener
 */
class AvatarPickerListener implements DialogInterface.OnClickListener {
    
    AvatarPickerListener(EditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
        case 0:
            Intent intent1 = new Intent(Intent.ACTION_PICK);
            intent1.setType("image/*");
            activity.startActivityForResult(intent1, 2);
            break;

        case 1:
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its photo into tempIconFile, rather than returning the image in
            // the result intent.
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempIconFile));
            activity.startActivityForResult(intent2, 1);
            break;
        }
    }
    final EditActivity activity;

}
