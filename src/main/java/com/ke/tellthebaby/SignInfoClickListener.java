package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.util.NetworkHelper;

class SignInfoClickListener implements View.OnClickListener {
    
    SignInfoClickListener(EventApplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // AcId comes from NetworkHelper.eventId, which EventItemClickListener set from the
        // tapped event. This screen finishes after starting SignInfoActivity.
        intent.putExtra("AcId", NetworkHelper.eventId);
        intent.setClass(activity, SignInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    final EventApplyActivity activity;

}
