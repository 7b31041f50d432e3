/*
 * Leaves the collection screen by finishing the CollectActivity it was built with whenever its
 * view is clicked.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * @Description 退出收藏页面点击事件
 */
class CollectCloseListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectCloseListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
