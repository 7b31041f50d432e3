/*
 * Handles a click on any row by opening EventApplyActivity with a custom transition, then calling
 * the fragment's initErrorViews. The clicked position and row are not read, so every row leads to
 * the same screen.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.EventApplyActivity;
import com.ke.tellthebaby.R;

/**
 * 列表Item点击监听
 */
class ActivityUnderwayApplyClickListener implements AdapterView.OnItemClickListener {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayApplyClickListener(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), EventApplyActivity.class);
        fragment.getActivity().startActivity(intent);
        // Must follow startActivity to replace the default transition for this launch.
        fragment.getActivity().overridePendingTransition(R.anim.towards_down, R.anim.towards_player);
        fragment.initErrorViews();
    }
}
