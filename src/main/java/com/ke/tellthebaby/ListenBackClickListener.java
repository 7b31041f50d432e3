/*
 * Ends ListenActivity on a tap of its back button, with nothing saved or sent first.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * Back button that finishes ListenActivity.
 */
class ListenBackClickListener implements View.OnClickListener {

    ListenBackClickListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    final ListenActivity activity;

}
