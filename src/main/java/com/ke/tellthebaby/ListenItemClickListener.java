package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.CustomHorizontalScrollView;

/**
 * Opens the page of the recommended parent tapped in ListenActivity's strip.
 */
class ListenItemClickListener implements CustomHorizontalScrollView.OnItemClickListener {

    ListenItemClickListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        activity.openPersonPage(position);
    }
    final ListenActivity activity;

}
