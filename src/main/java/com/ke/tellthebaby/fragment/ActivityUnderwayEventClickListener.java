/*
 * Opens EventActivity from the fragment's activity. The click arrives through
 * DebouncedClickListener's onDebouncedClick hook, and the intent carries no extras.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.EventActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * 点击打开活动页面
 */
class ActivityUnderwayEventClickListener extends DebouncedClickListener {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayEventClickListener(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), EventActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
