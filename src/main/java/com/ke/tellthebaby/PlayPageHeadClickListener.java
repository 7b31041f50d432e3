/*
 * Opens SomeonePageActivity with the teller's uId as a String extra "userId". activity.record must
 * already hold the reply set by PlayPageResponseListener.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tap on the teller's avatar in PlayPageActivity: opens the teller's page.
 */
class PlayPageHeadClickListener implements View.OnClickListener {

    PlayPageHeadClickListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(activity.record.getuId()));
        Intent intent = new Intent(activity, SomeonePageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final PlayPageActivity activity;

}
