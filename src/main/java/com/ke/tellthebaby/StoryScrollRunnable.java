/*
 * Scrolls tabScroll horizontally to tabWidth times (selectedIndex - 1) and keeps that offset in
 * pendingIndex. For example, tabWidth 100 and selectedIndex 3 give x = 200.
 */
package com.ke.tellthebaby;

class StoryScrollRunnable implements Runnable {
    final StoryLivingHabitActivity activity;

    StoryScrollRunnable(StoryLivingHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingIndex = activity.tabWidth * (activity.selectedIndex - 1);
        activity.tabScroll.smoothScrollTo(activity.pendingIndex, 0);
    }
}
