/*
 * Opens the system gallery from FeedBackActivity's image grid only when the tapped position equals
 * FeedBackActivity.pictureCount; taps on other cells do nothing.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

class FeedBackImagePickListener implements AdapterView.OnItemClickListener {
    
    FeedBackImagePickListener(FeedBackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == FeedBackActivity.pictureCount) {
            Intent intent = new Intent(Intent.ACTION_PICK,  
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
            // The chosen image comes back to FeedBackActivity's result handler under request code
            // 1.
            activity.startActivityForResult(intent, 1);
        }
        
    }
    final FeedBackActivity activity;

}
