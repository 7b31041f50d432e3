/*
 * Switches FansActivity's pager to its second page, index 1, when the attached tab view is
 * clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

class FansTabTwoClickListener implements View.OnClickListener {
    
    FansTabTwoClickListener(FansActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
    final FansActivity activity;

}
