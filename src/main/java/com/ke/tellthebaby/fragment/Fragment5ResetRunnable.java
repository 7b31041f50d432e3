package com.ke.tellthebaby.fragment;

import java.util.ArrayList;

/**
 * <p>
 * 故事-生活习惯-刷新重置runnable
 */
class Fragment5ResetRunnable implements Runnable {
    final StoryLivingHabitFragment5 fragment;

    Fragment5ResetRunnable(StoryLivingHabitFragment5 storyLivingHabitFragment5) {
        fragment = storyLivingHabitFragment5;
    }

    @Override
    public void run() {
        // State is reset before requestData(), so the request starts at page 0 with an empty list.
        fragment.pageIndex = 0;
        fragment.loaded = false;
        fragment.stories = new ArrayList<>();
        fragment.requestData();
        fragment.finishLoading();
    }
}
