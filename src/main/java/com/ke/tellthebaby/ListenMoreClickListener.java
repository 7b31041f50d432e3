package com.ke.tellthebaby;

import android.view.View;

/**
 * "More parents" button of ListenActivity: opens the hot list.
 */
class ListenMoreClickListener implements View.OnClickListener {

    ListenMoreClickListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHotSubpage();
    }
    final ListenActivity activity;

}
