/*
 * Starts SomeonePageActivity for the teller of the record given at construction. The record's user
 * id is passed as a string under the key userId.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.bean.PCRecordBean;

/**
 * Tap on the teller's avatar in CommentPlayActivity: opens the teller's page.
 */
class CommentPlayHeadListener implements View.OnClickListener {

    CommentPlayHeadListener(CommentPlayActivity activity, PCRecordBean record){
        this.activity = activity;
        // The record is fixed at construction, so a header built for another record needs a new
        // listener.
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(record.getuId()));
        Intent intent = new Intent(activity, SomeonePageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final CommentPlayActivity activity;
    private final PCRecordBean record;

}
