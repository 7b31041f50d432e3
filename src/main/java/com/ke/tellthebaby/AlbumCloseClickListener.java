/*
 * Closes the AlbumActivity it was built with when the attached view is clicked, by calling finish
 * on it.
 */
package com.ke.tellthebaby;

import android.view.View;

class AlbumCloseClickListener implements View.OnClickListener {
    
    AlbumCloseClickListener(AlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        
    }
    final AlbumActivity activity;

}
