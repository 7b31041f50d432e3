/*
 * When run, calls StoryLivingHabitFragment6's reload and keeps no other state.
 */
package com.ke.tellthebaby.fragment;

/**
 * <p>
 * 故事-生活习惯-重新加载runnable
 */
class Fragment6Refresher implements Runnable {
    final StoryLivingHabitFragment6 fragment;

    Fragment6Refresher(StoryLivingHabitFragment6 storyLivingHabitFragment6) {
        fragment = storyLivingHabitFragment6;
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
