/*
 * Forwards row clicks to StoryLivingHabitFragment6's openRecordPage with the position shifted down
 * by one.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 */
class Fragment6ItemClickListener implements AdapterView.OnItemClickListener {
    final StoryLivingHabitFragment6 fragment;

    Fragment6ItemClickListener(StoryLivingHabitFragment6 storyLivingHabitFragment6) {
        fragment = storyLivingHabitFragment6;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped; position 2 opens index 1.
        if (position > 0) {
            fragment.openRecordPage(position - 1);
        }
    }
}
