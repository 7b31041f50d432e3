/*
 * Finishes ClassifyActivity when its close view is clicked; it holds no other state.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 退出点击事件
 */
class ClassifyCloseListener implements View.OnClickListener {
    final ClassifyActivity activity;

    ClassifyCloseListener(ClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
