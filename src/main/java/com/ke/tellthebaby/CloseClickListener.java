/*
 * Finishes the EnjoyActivity it holds whenever the attached view is clicked, which closes that
 * screen.
 */
package com.ke.tellthebaby;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    CloseClickListener(EnjoyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        
    }
    final EnjoyActivity activity;

}
