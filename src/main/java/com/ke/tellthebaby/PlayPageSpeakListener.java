package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The "I tell it too" button of PlayPageActivity: opens the recording page of the same story.
 */
class PlayPageSpeakListener implements View.OnClickListener {

    PlayPageSpeakListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("storyId", activity.record.getsId());
        bundle.putInt("playId", 0);
        bundle.putString("storyname", activity.storyName);
        Intent intent = new Intent(activity, RecordPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final PlayPageActivity activity;

}
