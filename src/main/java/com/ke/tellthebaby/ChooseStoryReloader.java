/*
 * Reload task for ChooseStoryActivity that reloads its data and then resets its paging, in that
 * order.
 */
package com.ke.tellthebaby;

/**
 * @Description 数据加载器
 */
class ChooseStoryReloader implements Runnable {
    final ChooseStoryActivity activity;

    ChooseStoryReloader(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
        activity.resetPaging();
    }
}
