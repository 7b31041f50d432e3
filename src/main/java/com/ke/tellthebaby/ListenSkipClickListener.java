package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * The "to speak" button in ListenActivity's action bar: opens the tell-story page.
 */
class ListenSkipClickListener implements View.OnClickListener {

    ListenSkipClickListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TellStoryActivity.class));
    }
    final ListenActivity activity;

}
