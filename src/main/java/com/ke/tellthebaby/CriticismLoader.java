/*
 * Runnable that, when run, asks CriticismActivity to reload its data and does nothing else.
 */
package com.ke.tellthebaby;

/**
 * @Description 数据加载器
 */
class CriticismLoader implements Runnable {
    final CriticismActivity activity;

    CriticismLoader(CriticismActivity criticismActivity) {
        this.activity = criticismActivity;
    }

    @Override
    public void run() {
        activity.reloadData();
    }
}
