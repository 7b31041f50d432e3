package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The "I tell it too" button of CommentPlayActivity: opens the recording page of the same story.
 */
class CommentPlaySpeakListener implements View.OnClickListener {

    CommentPlaySpeakListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopAudio();
        Bundle bundle = new Bundle();
        bundle.putInt("storyId", activity.sId);
        bundle.putInt("playId", 0);
        bundle.putString("storyname", activity.storyName);
        Intent intent = new Intent(activity, RecordPageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    final CommentPlayActivity activity;

}
