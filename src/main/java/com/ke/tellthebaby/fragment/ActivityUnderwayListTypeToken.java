/*
 * Gson TypeToken subclass that captures List<ActivityStopBean> for parsing a JSON array into that
 * list type; it holds the fragment it belongs to.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.ActivityStopBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class ActivityUnderwayListTypeToken extends TypeToken<List<ActivityStopBean>> {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayListTypeToken(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }
}
