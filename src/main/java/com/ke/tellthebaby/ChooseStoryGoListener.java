/*
 * Dialog button handler that opens WannaHearMainActivity on its newest page, then dismisses the
 * success dialog and finishes the story-picking screen.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ChooseStoryGoListener implements View.OnClickListener {
    private final Dialog okDialog;
    final ChooseStoryResultListener parent;

    ChooseStoryGoListener(ChooseStoryResultListener parentActivity, Dialog dialog) {
        parent = parentActivity;
        okDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Clearing this static flag makes WannaHearMainActivity's next onStop skip closing the
        // player window and set the flag back to true instead.
        WannaHearMainActivity.resumeFlag = false;
        Intent intent = new Intent();
        intent.setClass(parent.activity.getApplicationContext(),
                WannaHearMainActivity.class);
        // The "chooseStory" value makes WannaHearMainActivity start on page 1 and is one of the
        // two values its onStop checks.
        intent.putExtra("fromActivity", "chooseStory");
        parent.activity.startActivity(intent);
        okDialog.dismiss();
        parent.activity.finish();
    }
}
