/*
 * Handles a row click by copying data from the chosen ActivityStopBean into static NetworkHelper
 * fields, setting fixed values for two more, and starting SignSuccessActivity from the fragment.
 * It then calls initErrorViews.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ke.tellthebaby.SignSuccessActivity;
import com.ke.tellthebaby.bean.ActivityStopBean;
import com.ke.tellthebaby.util.NetworkHelper;

/**
 * 列表Item点击监听
 */
class ActivityUnderwayItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayItemClickListener(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter positions are offset by one from list indexes, so position 1 reads list element
        // 0. The activity info is stored through its toString().
        NetworkHelper.userHeadImgUrl = ((ActivityStopBean) fragment.list.get(position - 1)).getAcInfo().toString();// 活动内容
        NetworkHelper.userNickName = "1";
        NetworkHelper.userId = "0";
        // The activity id is stored as its decimal string, so an id of 42 becomes "42".
        NetworkHelper.eventId = String.valueOf(((ActivityStopBean) fragment.list.get(position - 1)).getAcId());// 活动编号
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SignSuccessActivity.class);
        // Started through the fragment itself rather than its activity.
        fragment.startActivity(intent);
        fragment.initErrorViews();
    }
}
