package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.util.NetworkHelper;

class SignSuccessClickListener implements View.OnClickListener {
    
    SignSuccessClickListener(EventApplyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // AcId comes from NetworkHelper.eventId, which EventItemClickListener set from the
        // tapped event. This screen finishes after starting SignSuccessActivity.
        intent.putExtra("AcId", NetworkHelper.eventId);
        intent.setClass(activity, SignSuccessActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    final EventApplyActivity activity;

}
