/*
 * Closes the EventApplyActivity it holds when the attached view is clicked, by finishing that
 * activity.
 */
package com.ke.tellthebaby;

import android.view.View;

class EventApplyCloseClickListener implements View.OnClickListener {
    
    EventApplyCloseClickListener(EventApplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        
    }
    final EventApplyActivity activity;

}
