/*
 * Switches FansActivity's pager to its first page, index 0, when the attached tab view is clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

class FansTabOneClickListener implements View.OnClickListener {
    
    FansTabOneClickListener(FansActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(0);
        
    }
    final FansActivity activity;

}
