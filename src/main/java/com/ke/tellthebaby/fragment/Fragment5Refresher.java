/*
 * When run, calls StoryLivingHabitFragment5's reload and keeps no other state.
 */
package com.ke.tellthebaby.fragment;

/**
 * <p>
 * 故事-生活习惯-重新加载runnable
 */
class Fragment5Refresher implements Runnable {
    final StoryLivingHabitFragment5 fragment;

    Fragment5Refresher(StoryLivingHabitFragment5 storyLivingHabitFragment5) {
        fragment = storyLivingHabitFragment5;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
