package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * "Load again" on ListenActivity's error layout: hides it and asks for the recommendations again.
 */
class ListenReloadClickListener implements View.OnClickListener {

    ListenReloadClickListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadRecommend(ApiUrls.SERVER_URL);
    }
    final ListenActivity activity;

}
