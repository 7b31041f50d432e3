/*
 * Closes the story-picking screen when its close view is clicked, by finishing the
 * ChooseStoryActivity it was given.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 关闭点击事件
 */
class ChooseStoryCloseListener implements View.OnClickListener {
    final ChooseStoryActivity activity;

    ChooseStoryCloseListener(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
